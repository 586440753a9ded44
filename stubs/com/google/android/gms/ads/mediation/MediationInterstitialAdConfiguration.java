package com.google.android.gms.ads.mediation;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): where a mediated interstitial loads.
 */
public class MediationInterstitialAdConfiguration {
    private final Context context;

    public MediationInterstitialAdConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
