// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): offerwall open/close callback.
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String offerwallType);

    void onOfferwallClosed(String offerwallType);
}
