/*
 * Keeps one AdMob rewarded ad per process behind GetInstance and tracks it with InterstitialAds'
 * load flags: DEFAULT means nothing held, REQUEST means a load is in flight, DONE means an ad is
 * held. onCreate must run before LoadAD, since the load posts to the stored activity and reads the
 * static key. ShowAD returns the flag to DEFAULT before showing, but Load_Admob skips while
 * m_Admob is still set, so a new load only starts after closed() has dropped the ad. closed() is
 * the single exit: it reports the reward flag, then forgets both the listener and the ad.
 */
package com.dalrilio.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Single shared holder for one AdMob rewarded video, the twin of InterstitialAds: the same load
 * flags, the load on the UI thread, and a listener that always hears once how the show ended.
 */
public class VideoAds {

    /**
     * Told once when the video is gone, with whether the user earned the reward.
     */
    public interface VideoAdsListener {
        /**
         * bRewarded is true only if the reward callback fired for this show before closed() ran.
         */
        void onClosed(boolean bRewarded);
    }

    private static final String TAG = "DalriLio VideoAds";
    /**
     * Gates only the Log.d lines; the Log.i lines for load results always print.
     */
    public boolean	m_b로그 = false;

    /**
     * Static and set by onCreate; Load_Admob reads it on every request.
     */
    static String 애드몹_비디오광고키;
    Activity m_Activity;
    RewardedAd m_Admob;
    VideoAdsListener m_AdsListener;
    /**
     * Cleared by each ShowAD, set by the reward callback, read once by closed().
     */
    boolean m_bRewarded = false;
    /**
     * Starts at DEFAULT, so LoadAD works right after construction once onCreate has stored an
     * activity.
     */
    int m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_DEFAULT;

    private static VideoAds m_instance;

    /**
     * Created on first use; GameTest clears m_instance by reflection to start each test with a
     * fresh holder.
     */
    public static VideoAds GetInstance() {
        if (m_instance == null)
            m_instance = new VideoAds();
        return m_instance;
    }

    private VideoAds() {
    }

    public void onCreate(Activity _Activity, String adskey, boolean bTest, boolean bLog){
        m_Activity = _Activity;
        // Resets the load state, so a new activity can load even if an earlier request never
        // finished.
        m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_DEFAULT;
        애드몹_비디오광고키 = adskey;
        m_b로그 = bLog;
    }

    public boolean isLoadedAds(){
        // True from onAdLoaded until the next ShowAD, which sets the flag back to DEFAULT.
        return (m_iAdmobLoadFlag == InterstitialAds.DF_ADS_LOAD_DONE);
    }

    /**
     * Ignored while a video is held or a request is in flight.
     */
    public void LoadAD()
    {
        if ( m_iAdmobLoadFlag != InterstitialAds.DF_ADS_LOAD_DEFAULT ){
            if ( m_b로그 ) Log.d(TAG, "로드된 광고 혹은 request 진행중");
            return;
        }
        // The actual request runs on the activity's UI thread; the flag stays DEFAULT until
        // Load_Admob sets REQUEST.
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Load_Admob();
            }
        });
    }

    /**
     * With no video held the listener hears at once that it closed without a reward.
     */
    public void ShowAD(VideoAdsListener listener)
    {
        m_AdsListener = listener;
        // Reset so a reward from an earlier show cannot carry over into this listener's result.
        m_bRewarded = false;
        if ( m_Admob != null ){
            if ( m_b로그 ) Log.d(TAG, "ShowAD 애드몹 보기");
            // Set before show() so isLoadedAds turns false as soon as the ad is used.
            m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_DEFAULT;
            m_Admob.show(m_Activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Only records the reward; the listener hears it when dismissal runs closed().
                    m_bRewarded = true;
                }
            });
        } else {
            if ( m_b로그 ) Log.d(TAG, "ShowAD 비디오 광고 보기 실패");
            // With nothing held, the listener is told right away, with m_bRewarded still false.
            closed();
        }
    }

    private void closed() {
        if (m_AdsListener != null)
            m_AdsListener.onClosed(m_bRewarded);
        // Cleared after the call, so a second close event for the same ad reports nothing.
        m_AdsListener = null;
        m_Admob = null;
    }

    private void Load_Admob() {
        if ( m_Admob == null ) {
            // Set before the request, so LoadAD calls made while it is pending return early.
            m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_REQUEST;
            RewardedAd.load(m_Activity, 애드몹_비디오광고키, new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            Log.i(TAG, "애드몹 비디오 로드 성공");
                            m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_DONE;
                            m_Admob = rewardedAd;
                            // Dismissal and show failure both end in closed(), so the listener is
                            // told exactly once whichever happens.
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    closed();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    closed();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(TAG, "애드몹 비디오 로드 실패 - " + loadAdError.getMessage());
                            m_Admob = null;
                            // Back to DEFAULT, so the next LoadAD may retry.
                            m_iAdmobLoadFlag = InterstitialAds.DF_ADS_LOAD_DEFAULT;
                        }
                    });
        }
    }
}
