/*
 * Saves and applies the "do" key through FilterSwitchListener.
 */
package com.GalvoTia.defaults.browser;

/** The "do" filter switch. */
public final class DogSwitchListener extends FilterSwitchListener {
    public DogSwitchListener(BActivity activity) {
        super(activity, "do");
    }
}
