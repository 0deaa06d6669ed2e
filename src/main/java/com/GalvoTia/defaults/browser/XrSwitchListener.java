/*
 * Saves and applies the "xr" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "xr" filter switch. */
public final class XrSwitchListener extends FilterSwitchListener {
    public XrSwitchListener(BActivity activity) {
        super(activity, "xr");
    }
}
