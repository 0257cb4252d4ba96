// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): init callback.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception e);
}
