/*
 * Saves and applies the "ad" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "ad" filter switch. */
public final class AdSwitchListener extends FilterSwitchListener {
    public AdSwitchListener(BActivity activity) {
        super(activity, "ad");
    }
}
