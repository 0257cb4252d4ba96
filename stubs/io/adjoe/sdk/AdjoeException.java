// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): SDK error.
package io.adjoe.sdk;

public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }
}
