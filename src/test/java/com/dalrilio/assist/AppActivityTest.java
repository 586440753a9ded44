/*
 * Checks AppActivity startup and the G calls that act outside the game: app info, vibration,
 * toasts, opened pages, share intents, the purchase path that is switched off, and app finish.
 * Each call goes through the handler. Tests therefore use started() or told(), which idle the main
 * looper before reading the started intent or the recorded native call.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.dalrilio.ads.Ads;
import com.dalrilio.framework.AppManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class AppActivityTest extends GameTest {
    @Test
    public void start() {
        // onCreate must have stored this very activity and created the handler.
        assertSame(activity, AppManager.GetMainActivity());
        assertNotNull(AppActivity.m_NativeHandler);
        assertEquals("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2", Ads.GetInstance().getAdsABKey(0));
        // Waits for a startup log from the ads setup, which arrives later than setup().
        waitUntil(() -> logged("dalrilio_ads", "pangle init success: "));
        // The notice and cross settings from the local server have been read by the time the test
        // body runs.
        assertEquals("1", appSet.노출);
        assertEquals(2, appSet.m_iTotalApp);
    }

    @Test
    public void appInfo() {
        G.CallAppInfo();
        // Under the default test locale, the last two values are 1 and 1.
        told("nativeCallAppInfo(132, 2, 134, ver 1.3.4, 000, robolectric, 1, 1)");
        Locale before = Locale.getDefault();
        // Under the Korea locale the test expects those two values to become 0 and 0; finally
        // restores the locale for later tests.
        Locale.setDefault(Locale.KOREA);
        try {
            // Posts straight to the handler, the same path G's own call takes.
            AppActivity.m_NativeHandler.sendEmptyMessage(G.HANDLER_REQUESTAPPINFO);
            told("nativeCallAppInfo(132, 2, 134, ver 1.3.4, null, robolectric, 0, 0)");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void vibrate() {
        G.Vibrate(1);
        started();
        // Vibrate(1) is expected to run the vibrator for 20 ms.
        assertEquals(20, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void toast() {
        G.ShowToast("hello");
        started();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openPages() {
        G.CallMarketBrowser();
        // The market and more pages open the URLs that D supplies.
        assertEquals(Uri.parse(D.GetReviewURL()), started().getData());
        G.CallMorePage();
        assertEquals(Uri.parse(D.GetMarketUrl()), started().getData());
        G.CallUrlBrowser("https://example.com/event");
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://example.com/event"), page.getData());
        G.CallPrivacy();
        // The privacy page is checked only by the host of its URI.
        assertEquals("provider.example", started().getData().getHost());
    }

    @Test
    public void share() throws Exception {
        G.CallAppShare();
        // App share text is the title, a newline, then the share URL.
        assertEquals("GoStop Time\n" + D.GetShareURL(), shared(started()).getStringExtra(Intent.EXTRA_TEXT));
        G.CallAppShareWithString("score 100");
        // A custom string is put after a fixed invitation line and a blank line.
        assertEquals("Play GoStop Time with me!\n\nscore 100", shared(started()).getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(activity.getFilesDir(), "share.jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        G.CallAppShareWithImage(image.getPath());
        Intent withImage = shared(started());
        Uri stream = withImage.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The image is shared as a content URI whose bytes match the file written above.
        assertArrayEquals(new byte[] {1, 2, 3}, activity.getContentResolver().openInputStream(stream).readAllBytes());
        assertEquals("image/jpeg", withImage.getType());
        G.CallAppShareWithImage(image.getPath() + ".missing");
        // A missing image file starts no activity.
        assertNull(started());
    }

    /**
     * Unwraps the chooser and checks that the wrapped intent is a send.
     */
    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void purchaseIsOff() {
        G.StartPurchase(3);
        // With purchasing switched off, StartPurchase(3) always yields this fixed reply.
        told("nativeEndPurchase(0, -1, 0, false)");
    }

    @Test
    public void appFinish() {
        G.NativeAppFinishCall();
        told("nativeAppFinish()");
    }
}
