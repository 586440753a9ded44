/*
 * Gives each test a freshly started app. It clears the singletons, signs out of Google Play Games,
 * and points AppSet at a local notice server before the activity is built. It then waits until the
 * notice and cross settings have loaded. The helpers let tests idle the main looper while other
 * threads finish, and read back logs, native calls and started intents.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.ace.googleplayservice.GooglePlayGameService;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import server.NoticeServer;

/**
 * Starts AppActivity as its launcher would, with AppSet pointed at the local notice server, for
 * tests that call G as the native game does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Static, so one local server serves every test in the run.
     */
    private static NoticeServer server;
    protected AppActivity activity;
    protected AppSet appSet;

    @Before
    public void startApp() throws Exception {
        if (server == null) server = new NoticeServer();
        // Nulls each class's m_instance by reflection so GetInstance builds fresh state; renaming
        // that field breaks this setup.
        for (Class<?> single : new Class<?>[] {AppSet.class, Ads.class, InterstitialAds.class, VideoAds.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("m_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NativeGame.reset();
        // Clears the sign-in state and the pending-login marker left by an earlier test.
        GooglePlayGameService.LogOut();
        G.m_iGoogleLoginNext = G.GOOGLE_LOGIN_NEXT_NONE;
        appSet = AppSet.GetInstance();
        // Set before the activity is built, because startup fetches these addresses.
        appSet.공지사항주소 = server.url() + "app_notice/" + D.BUILD.APPID + ".txt";
        appSet.sCrossImgUrl = server.url() + "gostop_cross/";
        appSet.크로스설정주소 = appSet.sCrossImgUrl + "cross_setting.txt";
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Setup is done only once both the notice flag and the cross list have arrived from the
        // server.
        waitUntil(() -> appSet.노출 != null && appSet.m_iTotalCross > 0);
    }

    /** Runs the main looper until done holds, for work that other threads hand back to it. */
    protected static void waitUntil(BooleanSupplier done) {
        // Allows ten seconds, checking about every 10 ms after each idle of the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the work other threads have posted to the main looper before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void told(String call) {
        // Waits until the native side has recorded exactly this call text.
        waitUntil(() -> NativeGame.told().contains(call));
    }

    protected static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    protected Intent started() {
        // Runs pending handler messages first, so the intent they start can be seen; null means
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
