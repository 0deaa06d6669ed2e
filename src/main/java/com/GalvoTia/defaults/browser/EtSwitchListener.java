/*
 * Saves and applies the "et" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "et" filter switch. */
public final class EtSwitchListener extends FilterSwitchListener {
    public EtSwitchListener(BActivity activity) {
        super(activity, "et");
    }
}
