/*
 * Checks the analytics and permission paths G exposes: the session-start event with the remote AB
 * value, custom events, and the notification permission request.
 */
package com.dalrilio.assist;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dalrilio.ads.Ads;

import org.junit.Test;

public class FirebaseTest extends GameTest {
    @Test
    public void startFireBase() {
        // Set to -1 first, so reading 2 later shows the value came from the remote fetch.
        Ads.GetInstance().m_iAdsABValue = -1;
        G.StartFireBase();
        waitUntil(() -> logged("FirebaseAnalytics", "event Session_start"));
        waitUntil(() -> G.getABTestValue(0) == 2);
    }

    @Test
    public void analyticsEvents() {
        G.fbEvent("Stage_clear", null);
        G.SendFBEventPage("Shop");
        waitUntil(() -> logged("FirebaseAnalytics", "event Stage_clear") && logged("FirebaseAnalytics", "event Shop"));
    }

    @Test
    public void notificationPermission() {
        G.AskNotificationPermission();
        // Waits because the request is made only when the handler runs.
        waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
