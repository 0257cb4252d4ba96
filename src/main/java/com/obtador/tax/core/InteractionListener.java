package com.obtador.tax.core;

/** Result of an {@link InteractionChecker#attach} watch. */
public interface InteractionListener {
    /** The ad view has been on screen long enough to count as seen by the user. */
    void onInteraction(boolean userConfirm);

    /** The watch was reset (view detached). */
    void onReset();
}
