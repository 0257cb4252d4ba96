// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): user-acquisition parameters.
package io.adjoe.sdk;

public final class AdjoeParams {

    private AdjoeParams() {
    }

    public static final class Builder {
        public Builder setUaNetwork(String uaNetwork) {
            return this;
        }

        public AdjoeParams build() {
            return new AdjoeParams();
        }
    }
}
