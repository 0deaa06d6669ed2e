/*
 * Saves and applies the "lt" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "lt" filter switch. */
public final class LtSwitchListener extends FilterSwitchListener {
    public LtSwitchListener(BActivity activity) {
        super(activity, "lt");
    }
}
