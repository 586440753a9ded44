package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): starts at once and reports completion on
 * the main thread with one adapter, AdMob's own; keeps the request configuration.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> statusMap =
                Collections.singletonMap(MobileAds.class.getName(), new AdapterStatus() { });
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> statusMap));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
