/*
 * AdMob mediation adapter that reports it is ready at once and gives 3.5.26 as both its adapter
 * version and its SDK version. Each interstitial request is passed to a new
 * CustomEventCaulyInterstitial, which does the loading through the callback AdMob supplied.
 */
package com.dalrilio.ads;

import android.content.Context;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

public class CustomEventCaulyAdapter extends Adapter {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    private static final String TAG = "DalriLio CustomEventCaulyAdapter";

    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> mediationConfigurations) {
        // The mediation configurations are ignored and success is reported at once, so AdMob
        // treats the adapter as ready without doing any setup.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getVersionInfo() {
        // Adapter version.
        int major = 3;
        int minor = 5;
        int build = 26;
        return new VersionInfo(major, minor, build);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Retrieve the version of the SDK.
        int major = 3;
        int minor = 5;
        int build = 26;
        return new VersionInfo(major, minor, build);
    }

    @Override
    public void loadInterstitialAd(
            MediationInterstitialAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        // Each load replaces the previous loader, so the adapter keeps a reference only to the
        // latest request.
        interstitialLoader = new CustomEventCaulyInterstitial(adConfiguration, callback);
        interstitialLoader.loadAd();
    }

    private CustomEventCaulyInterstitial interstitialLoader;
}
