package com.obtador.tax.core;

/** Clicks and the first confirmed view of a bound native ad. */
public interface ClickCallback {
    void onClick();

    void onInteraction();
}
