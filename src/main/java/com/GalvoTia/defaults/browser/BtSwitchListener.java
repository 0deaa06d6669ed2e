/*
 * Saves and applies the "bt" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "bt" filter switch. */
public final class BtSwitchListener extends FilterSwitchListener {
    public BtSwitchListener(BActivity activity) {
        super(activity, "bt");
    }
}
