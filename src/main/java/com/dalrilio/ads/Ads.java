/*
 * Singleton that holds the AdMob, Cauly and Pangle keys as static fields and starts the ad SDKs.
 * onCreate assigns the keys, starts AdMob, starts Pangle inside AdMob's completion callback, and
 * hands the interstitial and rewarded keys to the InterstitialAds and VideoAds singletons. The
 * static keys stay null until onCreate runs, so getAdsABKey and buildNewConfig depend on onCreate
 * having run first. InterstitialAds calls getAdsABKey to choose the interstitial unit for each
 * load.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public class Ads {
    Activity m_Activity;
    /**
     * Set both flags on the instance before onCreate, because onCreate passes them by value to
     * InterstitialAds and VideoAds and reads the test flag to choose keys.
     */
    public boolean	m_b로그 = false;
    public boolean	m_bAd_테스트 = false;

    public static String 애드몹_앱아이디;
    public static String 애드몹_전면광고키;
    public static String 애드몹_비디오광고키;
    public static String 애드몹_배너광고키;
    public static String 카울리_전면광고키;
    public static String 팽글_아이디;

    public boolean	m_bBannerClicked = false;
    /**
     * InterstitialAds reads this value for its load log line, but getAdsABKey chooses the key from
     * its csr argument alone.
     */
    public int m_iAdsABValue = 2;
    public void setBannerClick(boolean b){
        m_bBannerClicked = b;
    }
    public boolean getBannerClick(){
        return m_bBannerClicked;
    }

    private static Ads m_instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so flags set
     * on it last for the whole process.
     */
    public static Ads GetInstance() {
        if (m_instance == null)
            m_instance = new Ads();
        return m_instance;
    }

    private Ads() {
    }

    public void onCreate(Activity _Activity){
        m_Activity = _Activity;
        애드몹_앱아이디 = "YOUR_ADMOB_APP_ID";

        애드몹_전면광고키 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        애드몹_전면광고키_1 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";
        애드몹_전면광고키_2 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";
        애드몹_전면광고키_3 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3";
        애드몹_비디오광고키  = "YOUR_ADMOB_REWARDED_UNIT_ID";
        애드몹_배너광고키 =  "YOUR_ADMOB_BANNER_UNIT_ID";

        카울리_전면광고키 =  "YOUR_CAULY_APP_CODE";
        팽글_아이디 = "YOUR_PANGLE_APP_ID";
        // The test branch runs after the normal keys are assigned, so its values win. It also
        // replaces 애드몹_전면광고키_1, _2 and _3, which getAdsABKey returns.
        if ( m_bAd_테스트 )
        {
            애드몹_전면광고키 = "ca-app-pub-3940256099942544/1033173712";
            애드몹_전면광고키_1 = 애드몹_전면광고키_2 = 애드몹_전면광고키_3 = 애드몹_전면광고키;
            애드몹_비디오광고키 = "ca-app-pub-3940256099942544/5224354917";
            애드몹_배너광고키 = "ca-app-pub-3940256099942544/6300978111";
            카울리_전면광고키 = "CAULY";
        }
        //////////////////////////////////////////////////////////////////////////////////////////////
        // admob
        MobileAds.initialize(m_Activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Test device IDs are registered only in test mode, and only after AdMob reports
                // that initialization is complete.
                if ( m_bAd_테스트 ) {
                    List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);
                }

                // Pangle starts inside AdMob's completion callback, so it starts only after AdMob
                // is ready. It is given the application context rather than the activity.
                PAGConfig config = buildNewConfig(m_Activity.getApplicationContext());
                PAGSdk.init(m_Activity.getApplicationContext(), config, new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        Log.i("dalrilio_ads", "pangle init success: ");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("dalrilio_ads", "pangle init fail: " + code);
                    }
                });
            }
        });

        //////////////////////////////////////////////////////////////////////////////////////////////
        InterstitialAds.GetInstance().onCreate(m_Activity, 애드몹_전면광고키, m_bAd_테스트, m_b로그);
        //////////////////////////////////////////////////////////////////////////////////////////////
        // 비디오
        VideoAds.GetInstance().onCreate(m_Activity, 애드몹_비디오광고키, m_bAd_테스트, m_b로그);
    }

    public static String 애드몹_전면광고키_1;
    public static String 애드몹_전면광고키_2;
    public static String 애드몹_전면광고키_3;

    /**
     * Reads the static 팽글_아이디, which onCreate sets before it starts AdMob, so the value is there
     * when this runs from the callback.
     */
    private static PAGConfig buildNewConfig(Context context) {
        return new PAGConfig.Builder()
                .appId(팽글_아이디)
                .debugLog(true)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, and then the old
     * value is kept.
     */
    public void setAdsABValue(String val){
        m_iAdsABValue = Integer.parseInt(val);
    }
    /**
     * Java's remainder keeps the sign of the dividend. A csr of 4, 9 or 14 gives _3; 0 to 3 gives
     * _2; -1 gives -1 and so also gives _2.
     */
    public String getAdsABKey(int csr){
        if ( csr % 5  == 4 ) {
            return 애드몹_전면광고키_3;
        }
        return 애드몹_전면광고키_2;

    }
}
