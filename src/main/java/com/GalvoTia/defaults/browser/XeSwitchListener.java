/*
 * Saves and applies the "xe" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "xe" filter switch. */
public final class XeSwitchListener extends FilterSwitchListener {
    public XeSwitchListener(BActivity activity) {
        super(activity, "xe");
    }
}
