package com.dalrilio.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ace.googleplayservice.GooglePlayGameService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PlayGamesTest extends GameTest {
    private String shown() {
        return started().getStringExtra(GooglePlayGameService.EXTRA_SHOWN);
    }

    private void login() {
        G.GoogleLogin();
        told("nativeGoogleLoginSuccess()");
    }

    @Test
    public void loginLogout() {
        login();
        assertTrue(G.isGoogleLogin());
        G.GoogleLogOut();
        waitUntil(() -> !G.isGoogleLogin());
    }

    @Test
    public void leaderboards() {
        // Index 100 is expected to open the all-boards screen and index 0 the single board, shown
        // as "leaderboard:YOUR_LEADERBOARD_ID"; the first request also brings a login report.
        G.CallLeaderBoard(100);
        told("nativeGoogleLoginSuccess()");
        assertEquals("leaderboards", shown());
        G.GoogleLogOut();
        G.CallLeaderBoard(0);
        assertEquals("leaderboard:YOUR_LEADERBOARD_ID", shown());
        G.SendLeaderBoard(0, 1234);
        waitUntil(() -> logged("GooglePlayGameService", "score YOUR_LEADERBOARD_ID = 1234"));
    }

    @Test
    public void achievements() {
        G.CallAchievement();
        told("nativeGoogleLoginSuccess()");
        assertEquals("achievements", shown());
        G.SyncAchievementSteps();
        told("nativeAchieveSyncComplete(-1, 0)");
        G.SendAchievement(0, 1);
        waitUntil(() -> logged("GooglePlayGameService", "unlocked YOUR_ACHIEVEMENT_ID"));
        // reset clears the record so the second sync can be compared as a whole list: index 0 now
        // reports (0, 1) for unlocked before the closing (-1, 0).
        NativeGame.reset();
        G.SyncAchievementSteps();
        told("nativeAchieveSyncComplete(-1, 0)");
        assertEquals(List.of("nativeAchieveSyncComplete(0, 1)", "nativeAchieveSyncComplete(-1, 0)"), NativeGame.told());
    }

    @Test
    public void cloudSaveAndLoad() {
        NativeGame.set(G.HANDLER_GOOGLESAVE, "gold=500;level=7");
        G.googleSave();
        // The save answers 1 here; offline, loginBranches expects -100 instead.
        told("nativeOnSendIntValue(1)");
        G.googleLoad();
        told("nativeCallLoadGoogle(gold=500;level=7)");
    }

    @Test
    public void loginBranches() {
        // nothing is sent while logged out
        G.SendLeaderBoard(0, 99);
        G.SendAchievement(0, 1);
        waitUntil(() -> true);
        assertTrue(ShadowLog.getLogsForTag("GooglePlayGameService").isEmpty());

        // offline, a pending save or load hears -100 and is dropped
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored before the later login.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NativeGame.set(G.HANDLER_GOOGLESAVE, "level=1");
        G.googleSave();
        told("nativeOnSendIntValue(-100)");
        G.googleLoad();
        // Both the save and the load answer -100, so the test waits for the second entry before it
        // compares the list.
        waitUntil(() -> NativeGame.told().size() == 2);
        assertEquals(List.of("nativeOnSendIntValue(-100)", "nativeOnSendIntValue(-100)"), NativeGame.told());
        assertFalse(G.isGoogleLogin());

        // a later login does not replay it
        shadowOf(cm).setActiveNetworkInfo(online);
        NativeGame.reset();
        login();
        assertEquals(List.of("nativeGoogleLoginSuccess()"), NativeGame.told());
        assertNull(started());
    }
}
