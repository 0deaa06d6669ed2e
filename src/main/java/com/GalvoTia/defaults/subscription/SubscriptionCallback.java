/*
 * Empty marker interface. SubscriptionAdapter keeps its callback under this type and casts it back
 * to SubscriptionFragment to control ads.
 */
package com.GalvoTia.defaults.subscription;

public interface SubscriptionCallback {

}
