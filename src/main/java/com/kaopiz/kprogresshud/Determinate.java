package com.kaopiz.kprogresshud;

/** A HUD view that shows progress towards a maximum. */
public interface Determinate {
    void setMax(int max);
}
