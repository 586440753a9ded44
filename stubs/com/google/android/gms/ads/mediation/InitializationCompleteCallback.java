package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt).
 */
public interface InitializationCompleteCallback {
    /**
     * This stub has only the success call; the SDK's interface also has onInitializationFailed.
     */
    void onInitializationSucceeded();
}
