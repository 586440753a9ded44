/*
 * Adapts one Cauly interstitial to AdMob mediation through a fixed order of calls. loadAd must
 * come first: it builds the request with Ads.카울리_전면광고키 and registers this object as Cauly's
 * listener. Cauly's receive callback stores the ad and hands this object to the load callback, and
 * the per-ad callback that comes back is kept for later events. A receive failure goes to the same
 * load callback as an AdError. showAd and Cauly's close callback then use the stored ad and the
 * per-ad callback.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * One mediated interstitial request: loads a Cauly interstitial with Ads.카울리_전면광고키, reports the
 * load to AdMob's callback, and shows it when AdMob asks.
 */
public class CustomEventCaulyInterstitial implements MediationInterstitialAd, CaulyInterstitialAdListener {
    private static final String TAG = "DalriLio CustomEventCaulyInterstitial";
    /**
     * Used as the domain of every AdError built from a Cauly receive failure.
     */
    public static final String CAULY_DOMAIN = "com.fsn.cauly";

    private final MediationInterstitialAdConfiguration m_AdConfiguration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> m_LoadCallback;
    /**
     * Stays null until onSuccess returns it, so opened and closed events before a successful load
     * are dropped.
     */
    private MediationInterstitialAdCallback m_AdCallback;
    /**
     * Set only by the receive callback and cleared on close, so a closed ad cannot be shown twice.
     */
    private CaulyInterstitialAd m_CaulyAd;

    public CustomEventCaulyInterstitial(MediationInterstitialAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        m_AdConfiguration = adConfiguration;
        m_LoadCallback = callback;
    }

    public void loadAd() {
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(Ads.카울리_전면광고키).build();
        CaulyInterstitialAd interstitialAd = new CaulyInterstitialAd();
        interstitialAd.setAdInfo(adInfo);
        interstitialAd.setInterstialAdListener(this);
        // The configuration's context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        interstitialAd.requestInterstitialAd((Activity) m_AdConfiguration.getContext());
    }

    @Override
    public void showAd(Context context) {
        // Before a receive, or after a close, showing does nothing and AdMob hears neither opened
        // nor closed.
        if (m_CaulyAd == null) return;
        m_CaulyAd.show();
        if (m_AdCallback != null) m_AdCallback.onAdOpened();
    }

    @Override
    public void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd) {
        Log.i(TAG, "cauly interstitial received");
        m_CaulyAd = ad;
        // onSuccess hands back the callback that later carries onAdOpened and onAdClosed for this
        // ad.
        m_AdCallback = m_LoadCallback.onSuccess(this);
    }

    @Override
    public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg) {
        Log.i(TAG, "cauly interstitial failed: " + errorCode);
        // Cauly's numeric code and message are passed through unchanged.
        m_LoadCallback.onFailure(new AdError(errorCode, errorMsg, CAULY_DOMAIN));
    }

    @Override
    public void onClosedInterstitialAd(CaulyInterstitialAd ad) {
        m_CaulyAd = null;
        if (m_AdCallback != null) m_AdCallback.onAdClosed();
    }
}
