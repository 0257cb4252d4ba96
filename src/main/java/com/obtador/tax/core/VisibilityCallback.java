package com.obtador.tax.core;

/** Result of an {@link InteractionChecker#check} run. */
public interface VisibilityCallback {
    /** The view was seen on screen long enough (true), or it went away first (false). */
    void onChecked(boolean visible);

    /** The check ended without a result (view detached). */
    void onCheckStopped();
}
