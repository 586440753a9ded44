/*
 * Drives the ad paths through G as the native game would and checks what the game is told back.
 * The interstitial and video tests load, wait for the held ad, show it, and wait for the native
 * callback. The mediation test runs the Cauly adapter directly against a hand-built load callback.
 * The rules test checks the single-request guard, retry after a failed load, and the key chosen
 * under the test flag.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalrilio.ads.Ads;
import com.dalrilio.ads.CustomEventCaulyAdapter;
import com.dalrilio.ads.VideoAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameTest {
    @Test
    public void interstitial() {
        G.LoadADFront(0);
        waitUntil(G::isADFront);
        G.ShowADFront();
        // told idles the main looper until the callback arrives, since closing is delivered there.
        told("nativeOnInerstialAds(1)");
        // Showing uses up the held interstitial.
        assertFalse(G.isADFront());
    }

    @Test
    public void rewardedVideo() {
        G.LoadVideoAD(0);
        waitUntil(VideoAds.GetInstance()::isLoadedAds);
        G.ShowVideoAD(0);
        // The first show earns the reward, so the game is told 1.
        told("nativeOnRewardAds(1)");
        // Clears the recorded calls, so the next check cannot match the earlier 1.
        NativeGame.reset();
        // No video is held now, so the listener hears 0 at once.
        G.ShowVideoAD(0);
        told("nativeOnRewardAds(0)");
    }

    @Test
    public void caulyMediation() {
        List<String> events = new ArrayList<>();
        CustomEventCaulyAdapter adapter = new CustomEventCaulyAdapter();
        // The events list records the order in which initialization, open and close happen.
        adapter.initialize(activity, () -> events.add("initialized"), Collections.emptyList());
        MediationInterstitialAd[] loaded = new MediationInterstitialAd[1];
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity),
                new MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>() {
                    @Override
                    public MediationInterstitialAdCallback onSuccess(MediationInterstitialAd ad) {
                        loaded[0] = ad;
                        // The adapter sends opened and closed through the callback returned here.
                        return new MediationInterstitialAdCallback() {
                            @Override
                            public void onAdOpened() {
                                events.add("opened");
                            }

                            @Override
                            public void onAdClosed() {
                                events.add("closed");
                            }
                        };
                    }

                    @Override
                    public void onFailure(AdError adError) {
                        events.add("failed: " + adError.getMessage());
                    }
                });
        waitUntil(() -> loaded[0] != null);
        loaded[0].showAd(activity);
        waitUntil(() -> events.contains("closed"));
        // The exact order shows initialization came first, open came before close, and no failure
        // was reported.
        assertEquals(List.of("initialized", "opened", "closed"), events);
    }

    @Test
    public void interstitialLoadRules() {
        // with no ad the game still hears that it closed
        G.ShowADFront();
        told("nativeOnInerstialAds(1)");
        NativeGame.reset();

        // one request while one is in flight or an ad is held
        G.LoadADFront(0);
        // The second call arrives while the first request is pending and is ignored.
        G.LoadADFront(0);
        waitUntil(G::isADFront);
        // A third call after the ad is held is ignored too.
        G.LoadADFront(0);
        // Idles the main looper once, so any load work that was posted has run.
        waitUntil(() -> true);
        // Exactly one "애드몹 로드 요청" log means only one request went out.
        assertEquals(1, ShadowLog.getLogsForTag("DalriLio InterstitialAds").stream()
                .filter(item -> item.msg.startsWith("애드몹 로드 요청")).count());
        G.ShowADFront();
        told("nativeOnInerstialAds(1)");

        // a failed load lets the next one try
        String key = Ads.애드몹_전면광고키_2;
        Ads.애드몹_전면광고키_2 = "";
        G.LoadADFront(0);
        // After the logged failure no ad is held, and the state lets the restored key load.
        waitUntil(() -> logged("DalriLio InterstitialAds", "애드몹 로드 실패 - Invalid ad unit id"));
        assertFalse(G.isADFront());
        Ads.애드몹_전면광고키_2 = key;
        G.LoadADFront(0);
        waitUntil(G::isADFront);

        // with the test flag every interstitial unit is the test unit
        Ads.GetInstance().m_bAd_테스트 = true;
        Ads.GetInstance().onCreate(activity);
        assertEquals(Ads.애드몹_전면광고키, Ads.GetInstance().getAdsABKey(0));
        // With the test flag, AB index 0 and index 4 both resolve to Ads.애드몹_전면광고키.
        assertEquals(Ads.애드몹_전면광고키, Ads.GetInstance().getAdsABKey(4));
    }
}
