/*
 * Singleton that loads and shows one AdMob interstitial at a time. m_iAdmobLoadFlag moves from
 * default to request to done, and goes back to default after a show or a failed load. onCreate
 * must run first because LoadAD and ShowAD use the stored activity. LoadAD posts Load_Admob to the
 * UI thread, and Load_Admob picks the unit through Ads.getAdsABKey. ShowAD stores a listener,
 * which is told once through onClosed when the ad closes, fails to show or is missing, and is then
 * cleared.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class InterstitialAds {

    /**
     * Only these three values are ever assigned to m_iAdmobLoadFlag.
     */
    public static final int DF_ADS_LOAD_DEFAULT  = 0;
    public static final int DF_ADS_LOAD_REQUEST  = 1;
    public static final int DF_ADS_LOAD_DONE   = 3;

    private static final String TAG = "DalriLio InterstitialAds";
    public boolean	m_b로그 = false;
    public boolean	m_bAd_테스트 = false;

    /**
     * onCreate stores this key, but Load_Admob takes its unit from Ads.getAdsABKey instead.
     */
    static String 애드몹_전면광고키;
    Activity m_Activity;
    InterstitialAd m_Admob;
    InterstitalAdsListener	m_AdsListener;
    int m_iAdmobLoadFlag=DF_ADS_LOAD_DEFAULT;

    private static InterstitialAds m_instance;

    public static InterstitialAds GetInstance() {
        if (m_instance == null)
            m_instance = new InterstitialAds();
        return m_instance;
    }

    private InterstitialAds() {
    }

    public void onCreate(Activity _Activity, String adskey,boolean bTest,boolean bLog){
        m_Activity = _Activity;
        // Resetting the flag here lets the next LoadAD through its guard, even if an earlier
        // request is still pending.
        m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
        애드몹_전면광고키 = adskey;
        m_bAd_테스트 = bTest;
        m_b로그 = bLog;
    }

    /**
     * True only between onAdLoaded and the next ShowAD, because ShowAD resets the flag as soon as
     * show is called.
     */
    public boolean isLoadedAds(){
        return (m_iAdmobLoadFlag == DF_ADS_LOAD_DONE);
    }

    public void LoadAD(int iCsr)
    {
        // The flag becomes REQUEST only inside Load_Admob, after the posted runnable runs, so this
        // guard sees only requests that have already started.
        if ( m_iAdmobLoadFlag != DF_ADS_LOAD_DEFAULT ){
            if ( m_b로그 ) Log.d(TAG, "로드된 광고 혹은 request 진행중");
            return;
        }

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Load_Admob(iCsr);
            }
        });

    }

    public void ShowAD(InterstitalAdsListener	listener)
    {
        m_AdsListener = listener;
        // After show the flag goes back to default, but m_Admob stays set until dismissal or a
        // show failure clears it, and Load_Admob makes no new request while it is set.
        if ( m_Admob != null ){
            if ( m_b로그 ) Log.d(TAG, "ShowAD 애드몹 보기");
            this.m_Admob.show(m_Activity);
            m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
        } else {

            if ( m_b로그 ) Log.d(TAG, "ShowAD 전면 광고 보기 실패");
            // With no ad loaded, the listener is told at once, so the caller carries on as if an
            // ad had closed.
            if ( m_AdsListener != null)
                m_AdsListener.onClosed();
            m_AdsListener = null;

        }
    }

    private void Load_Admob(int iCsr) {
        if ( m_Admob == null ) {
            AdRequest adRequest = new AdRequest.Builder().build();
            m_iAdmobLoadFlag = DF_ADS_LOAD_REQUEST;
            // For example, a csr of 9 selects Ads.애드몹_전면광고키_3, and a csr of 2 selects _2.
            String adsKey = Ads.GetInstance().getAdsABKey(iCsr);
            Log.i(TAG, "애드몹 로드 요청 - abtest:" + Ads.GetInstance().m_iAdsABValue + "| csr:" + iCsr);
            InterstitialAd.load(m_Activity, adsKey, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Log.i(TAG, "애드몹 로드 성공 onAdLoaded"+Objects.requireNonNull(interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo()).getAdapterClassName());
                            // After this, isLoadedAds returns true and LoadAD refuses new requests
                            // until ShowAD resets the flag.
                            m_iAdmobLoadFlag = DF_ADS_LOAD_DONE;
                            m_Admob = interstitialAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Log.d(TAG, "The ad was dismissed.");
                                    // The listener is cleared so it is told only once, and m_Admob
                                    // is set to null so the next Load_Admob requests a fresh ad.
                                    if (m_AdsListener != null)
                                        m_AdsListener.onClosed();
                                    m_AdsListener = null;
                                    m_Admob = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Log.d(TAG, "The ad failed to show.");
                                    // A show failure is handled like a dismissal, so the caller
                                    // sees onClosed in either case.
                                    if (m_AdsListener != null)
                                        m_AdsListener.onClosed();
                                    m_AdsListener = null;
                                    m_Admob = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(TAG, "애드몹 로드 실패 - " + loadAdError.getMessage());
                            // Going back to default lets the next LoadAD try again.
                            m_Admob = null;
                            m_iAdmobLoadFlag = DF_ADS_LOAD_DEFAULT;
                        }
                    });
        }
    }
}
