/*
 * Starts the app's Java side: it stores itself in AppManager, creates the main-thread handler the
 * game posts to, and starts Google Play Games sign-in, whose result goes back to the game. Ads and
 * AppSet start after that. NativeHandler maps each G.HANDLER_* code to one G method. For
 * full-screen and video ads it instead shows the ad with a listener that reports the end to the
 * game. The save and load methods pass the cloud slot between the game and GooglePlayGameService
 * through G's native calls.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ace.googleplayservice.GooglePlayGameService;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.InterstitalAdsListener;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.dalrilio.assist.AppSet;
import com.dalrilio.assist.G;
import com.dalrilio.framework.AppManager;

import java.nio.charset.StandardCharsets;

/**
 * The launcher activity. The native game posts its requests through G to m_NativeHandler, which
 * runs each one on the main thread.
 */
public class AppActivity extends Activity {
    /**
     * Static so G can post to it from any thread; it is null until onCreate has run.
     */
    public static Handler m_NativeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first, because U and the framework helpers read the activity through AppManager.
        AppManager.SetMainActivity(this);
        // Created before the services below start, so requests they trigger have somewhere to go.
        m_NativeHandler = new NativeHandler();
        GooglePlayGameService.Init(this, new GooglePlayGameService.LoginListener() {
            @Override
            public void onLogin(boolean bSuccess) {
                // The sign-in result is turned into one of two G calls the game listens for.
                if (bSuccess)
                    G.successGoogleLogin();
                else
                    G.failGoogleLogin();
            }
        });
        // Ads and AppSet get this activity as their context only after AppManager holds it.
        Ads.GetInstance().onCreate(this);
        AppSet.GetInstance().onCreate(this);
    }

    /**
     * Writes the game's save text to the cloud slot; the game hears 1 when it was written, else 0.
     */
    public void GoogleGamesSave() {
        String sSave = G.nativeGetStringValue(G.HANDLER_GOOGLESAVE);
        // A null save text skips the write, and the game is told 0.
        boolean bSaved = sSave != null && GooglePlayGameService.SaveGame(sSave.getBytes(StandardCharsets.UTF_8));
        G.nativeOnSendIntValue(bSaved ? 1 : 0);
    }

    /**
     * Hands the cloud slot's bytes to the game, or 0 when nothing is saved.
     */
    public void GoogleGamesLoad() {
        byte[] saveData = GooglePlayGameService.LoadGame();
        // A null result means no saved data; otherwise the raw bytes go to the game unchanged.
        if (saveData == null)
            G.nativeOnSendIntValue(0);
        else
            G.nativeCallLoadGoogle(saveData);
    }

    static class NativeHandler extends Handler {
        NativeHandler() {
            // Bound to the main looper, so handleMessage runs on the main thread whichever thread
            // posted.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // A code with no case is ignored without any reply.
            switch (msg.what) {
                case G.HANDLER_REQUESTAPPINFO: G._CallAppInfo(); break;
                case G.HANDLER_CALLVIBRATE: G._Vibrate(msg); break;
                case G.HANDLER_CALLSHOWTOAST: G._ShowToast(msg); break;
                case G.HANDLER_CALLMARKETBROWSER: G._CallMarketBrowser(); break;
                case G.HANDLER_CALLMOREPAGE: G._CallMorePage(); break;
                case G.HANDLER_CALLURLBROWSER: G._CallUrlBrowser(msg); break;
                case G.HANDLER_PRIVACYPAGE: G._CallPrivacy(); break;
                case G.HANDLER_APPSHARE: G._CallAppShare(); break;
                case G.HANDLER_APPSHARE_IMAGE: G._CallAppShareWithImage(msg); break;
                case G.HANDLER_APPSHARE_STRING: G._CallAppShareWithString(msg); break;
                case G.HANDLER_CALL_NOTICE: G._CallNotice(); break;
                case G.HANDLER_CALL_CROSS: G._CallCross(msg); break;
                case G.HANDLER_CALL_CROSS_POP: G._CallCrossPop(); break;
                case G.HANDLER_AD_LOAD_FULL: G._LoadADFront(msg); break;
                case G.HANDLER_AD_SHOW_FULL:
                    // The game hears 1 however the interstitial ended, even when no ad was held to
                    // show.
                    InterstitialAds.GetInstance().ShowAD(new InterstitalAdsListener() {
                        @Override
                        public void onClosed() {
                            G.nativeOnInerstialAds(1);
                        }
                    });
                    break;
                case G.HANDLER_AD_LOAD_VIDEO: VideoAds.GetInstance().LoadAD(); break;
                case G.HANDLER_AD_SHOW_VIDEO:
                    // The reward flag becomes 1 or 0 for the game.
                    VideoAds.GetInstance().ShowAD(new VideoAds.VideoAdsListener() {
                        @Override
                        public void onClosed(boolean bRewarded) {
                            G.nativeOnRewardAds(bRewarded ? 1 : 0);
                        }
                    });
                    break;
                case G.HANDLER_AD_BANNER_SHOW: G._ShowBannerAd(); break;
                case G.HANDLER_AD_BANNER_HIDE: G._HideBannerAd(); break;
                case G.HANDLER_AD_BANNER_MID_SHOW: G._ShowBannerMidAd(); break;
                case G.HANDLER_AD_BANNER_MID_HIDE: G._HideBannerMidAd(); break;
                case G.HANDLER_GOOGLE_LOGIN: G._GoogleLogin(); break;
                case G.HANDLER_GOOGLE_LOGOUT: G._GoogleLogOut(); break;
                case G.HANDLER_CALLLEADERBOARD: G._CallLeaderBoard(msg); break;
                case G.HANDLER_SENDLEADERBOARD: G._SendLeaderBoard(msg); break;
                case G.HANDLER_CALLACHIEVEMENT: G._CallAchievement(); break;
                case G.HANDLER_SENDACHIEVEMENT: G._SendAchievement(msg); break;
                case G.HANDLER_GOOGLESAVE: G._googleSave(); break;
                case G.HANDLER_GOOGLELOAD: G._googleLoad(); break;
                case G.HANDLER_STARTPURCHASE: G._StartPurchase(msg); break;
                case G.HANDLER_STARTFIREBASE: G._StartFireBase(); break;
                case G.HANDLER_SET_NOTIFICATIONS_PERMISSION:
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // versions nothing is requested; the handler code doubles as the request code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        AppManager.GetMainActivity().requestPermissions(
                                new String[]{Manifest.permission.POST_NOTIFICATIONS}, G.HANDLER_SET_NOTIFICATIONS_PERMISSION);
                    break;
            }
        }
    }
}
