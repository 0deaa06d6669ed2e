// Stand-in for the Smaato SDK (not served here): error type of BannerView.EventListener; the placeholder banner never fails.
package com.smaato.sdk.banner.widget;

public enum BannerError {
}
