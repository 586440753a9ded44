/*
 * Checks the notice dialog and the cross-promotion choice against the settings the local server
 * provides. The notice tests cover the update dialog, its button link, and the rules that hide it
 * or show it only once. The cross tests cover the popup with its banner, picking in unit order
 * while skipping installed apps, and picking by rate; install fakes an installed package for
 * these.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageButton;

import com.braterix.gostop_time.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NoticeCrossTest extends GameTest {
    @Test
    public void notice() {
        G.CallNotice();
        started();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking the positive button opens the link stored in 버튼2링크.
        assertEquals("업데이트 안내", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.parse(appSet.버튼2링크), started().getData());
    }

    @Test
    public void crossPopup() {
        // With nothing installed, cursor 0 resolves to cross entry 1.
        assertEquals(1, G.GetCrossCursor(0));
        assertEquals(1, G.GetCrossID());
        G.CallCrossPop();
        waitUntil(() -> appSet.m_bLoadCross);
        assertTrue(appSet.m_popupWindow.isShowing());
        // Opening the popup logs a general Cross event and one for the shown app.
        assertTrue(logged("FirebaseAnalytics", "event Cross") && logged("FirebaseAnalytics", "event Cross_baduk"));
        ImageButton banner = appSet.m_popupWindow.getContentView().findViewById(R.id.image);
        assertNotNull(banner.getDrawable());
        banner.performClick();
        // Clicking the banner closes the popup and opens that app's store page.
        assertFalse(appSet.m_popupWindow.isShowing());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.baduk"), started().getData());
    }

    @Test
    public void noticeShowsOnceAndHides() {
        // With 노출 set to "0" no notice is shown.
        appSet.노출 = "0";
        G.CallNotice();
        appSet.노출 = "1";
        // With 버전 set to "134" nothing shows either.
        appSet.버전 = "134";
        G.CallNotice();
        started();
        assertNull(ShadowDialog.getLatestDialog());
        appSet.버전 = "";
        G.CallNotice();
        // After 버전 is cleared, two calls still produce only one shown dialog.
        G.CallNotice();
        started();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void crossInUnitOrderSkipsInstalledApps() {
        // Cursor 2 gives entry 0 while no listed app is installed.
        assertEquals(0, G.GetCrossCursor(2));
        assertEquals(1, G.GetCrossID());
        install("com.example.baduk");
        // With com.example.baduk installed, even cursor -5 lands on entry 2, whose ID is 0.
        assertEquals(2, G.GetCrossCursor(-5));
        assertEquals(0, G.GetCrossID());
        install("com.example.matgo");
        // Once both apps are installed no entry is left, so both calls give -1.
        assertEquals(-1, G.GetCrossCursor(0));
        assertEquals(-1, G.GetCrossID());
    }

    @Test
    public void crossByRateNeverThisApp() {
        // m_iCrossDsp 1 switches to picking by rate, and fifty draws all land on entry 0.
        appSet.m_iCrossDsp = 1;
        for (int i = 0; i < 50; i++) {
            assertEquals(0, G.GetCrossCursor(0));
            assertEquals(0, G.GetCrossID());
        }
        // With entry 0's rate set to zero, no entry can be drawn, so the cursor is -1.
        appSet.m_iCrossRate[0] = 0;
        assertEquals(-1, G.GetCrossCursor(0));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow PackageManager, so the installed-package check
        // finds it.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
