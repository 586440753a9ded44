package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): a mediated interstitial's events.
 */
public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();
}
