package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): which adapter answered a request.
 */
public class ResponseInfo {
    private final AdapterResponseInfo loaded;

    ResponseInfo(String adapterClassName) {
        loaded = new AdapterResponseInfo(adapterClassName);
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }

    public static class AdapterResponseInfo {
        private final String adapterClassName;

        AdapterResponseInfo(String adapterClassName) {
            this.adapterClassName = adapterClassName;
        }

        public String getAdapterClassName() {
            return adapterClassName;
        }
    }
}
