/*
 * Builds the config. The build step copies the app id and the debug flag, while
 * supportMultiProcess stores nothing.
 */
package com.bytedance.sdk.openadsdk.api.init;

/**
 * Stand-in for Pangle (an ad service, not rebuilt): the start-up settings.
 */
public class PAGConfig {
    final String appId;
    final boolean debugLog;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
        debugLog = builder.debugLog;
    }

    public static class Builder {
        private String appId;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
