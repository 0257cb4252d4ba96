// Stand-in for Maticoo (com.maticoo.sdk): SDK init settings.
package com.maticoo.sdk;

public class InitConfiguration {
    private final String appKey;
    private final boolean logEnable;

    private InitConfiguration(Builder b) {
        this.appKey = b.appKey;
        this.logEnable = b.logEnable;
    }

    public static class Builder {
        private String appKey;
        private boolean logEnable;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
