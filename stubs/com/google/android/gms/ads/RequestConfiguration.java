package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): the settings of requests, which the
 * stand-in has no use for.
 */
public class RequestConfiguration {
    public static class Builder {
        /**
         * The ids are dropped here; the SDK keeps them.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
