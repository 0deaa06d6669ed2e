// Stand-in for AppLovin MAX (not served here): what SdkInitializationListener receives; the app reads nothing from it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
