// Stand-in for AppLovin MAX (not served here): error type of the listeners; the placeholder ads never fail, and the app reads nothing from it.
package com.applovin.mediation;

public interface MaxError {
}
