/*
 * Saves and applies the "us" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "us" filter switch. */
public final class UsSwitchListener extends FilterSwitchListener {
    public UsSwitchListener(BActivity activity) {
        super(activity, "us");
    }
}
