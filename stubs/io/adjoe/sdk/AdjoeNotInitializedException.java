// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): thrown while the SDK is not initialised.
package io.adjoe.sdk;

public class AdjoeNotInitializedException extends AdjoeException {
    public AdjoeNotInitializedException(String message) {
        super(message);
    }
}
