package com.kaopiz.kprogresshud;

/** A HUD view that animates without a known end, at a speed the HUD sets. */
public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
