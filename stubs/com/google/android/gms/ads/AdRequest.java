package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): a request, which carries nothing here.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
