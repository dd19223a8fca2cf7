// Replacement of the frame library's NetConfig, written for this app from its callers.
package com.telpoo.frame.net;

/**
 * Retry settings of BaseNetSupportBeta: numberRetry tries per request, timeDelay ms between them.
 */
public class NetConfig {

    final int numberRetry;
    final int timeDelay;

    private NetConfig(Builder builder) {
        this.numberRetry = builder.numberRetry;
        this.timeDelay = builder.timeDelay;
    }

    public static class Builder {

        private int numberRetry = 1;
        private int timeDelay = 0;

        public Builder numberRetry(int numberRetry) {
            this.numberRetry = numberRetry;
            return this;
        }

        public Builder timeDelay(int timeDelay) {
            this.timeDelay = timeDelay;
            return this;
        }

        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
