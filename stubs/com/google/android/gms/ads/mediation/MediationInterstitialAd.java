package com.google.android.gms.ads.mediation;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt).
 */
public interface MediationInterstitialAd {
    void showAd(Context context);
}
