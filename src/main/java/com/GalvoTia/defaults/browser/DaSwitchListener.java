/*
 * Saves and applies the "da" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "da" filter switch. */
public final class DaSwitchListener extends FilterSwitchListener {
    public DaSwitchListener(BActivity activity) {
        super(activity, "da");
    }
}
