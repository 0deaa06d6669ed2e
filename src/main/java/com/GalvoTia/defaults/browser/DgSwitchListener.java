/*
 * Saves and applies the "dg" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "dg" filter switch. */
public final class DgSwitchListener extends FilterSwitchListener {
    public DgSwitchListener(BActivity activity) {
        super(activity, "dg");
    }
}
