/*
 * Saves and applies the "in" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "in" filter switch. */
public final class InfoSwitchListener extends FilterSwitchListener {
    public InfoSwitchListener(BActivity activity) {
        super(activity, "in");
    }
}
