/*
 * All state is static and shared, so Init must run before Login and before any Show call, because
 * those calls use the activity it stores. Login reads connectivity at once, but it sets the login
 * flag and tells the listener only later, on the main looper. SaveGame and LoadGame act only while
 * logged in and copy the bytes in both directions.
 */
package com.ace.googleplayservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play Games sign-in service (not rebuilt). A local player signs in while the
 * device is online; scores are logged; unlocks, steps and one cloud save slot are kept in memory; the
 * leaderboard and achievement screens are Intents started on the activity, naming what they show.
 */
public class GooglePlayGameService {
    public static final String ACTION_SHOW = "com.ace.googleplayservice.SHOW";
    public static final String EXTRA_SHOWN = "shown";
    private static final String TAG = "GooglePlayGameService";

    /** Told the result of each Login. */
    public interface LoginListener {
        void onLogin(boolean bSuccess);
    }

    private static Activity m_Activity;
    private static LoginListener m_LoginListener;
    private static boolean m_bLogin;
    private static final Set<String> m_Unlocked = new HashSet<>();
    private static final Map<String, Integer> m_Steps = new HashMap<>();
    private static byte[] m_SaveSlot;

    public static void Init(Activity activity, LoginListener listener) {
        m_Activity = activity;
        m_LoginListener = listener;
    }

    public static boolean isLogin() {
        return m_bLogin;
    }

    public static void Login() {
        ConnectivityManager cm = (ConnectivityManager) m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        final boolean bOnline = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            m_bLogin = bOnline;
            m_LoginListener.onLogin(bOnline);
        });
    }

    public static void LogOut() {
        m_bLogin = false;
    }

    public static void ShowLeaderBoard() {
        show("leaderboards");
    }

    public static void ShowLeaderBoard(String sLeaderBoardId) {
        show("leaderboard:" + sLeaderBoardId);
    }

    public static void ShowAchievement() {
        show("achievements");
    }

    private static void show(String sShown) {
        m_Activity.startActivity(new Intent(ACTION_SHOW).putExtra(EXTRA_SHOWN, sShown));
    }

    public static void RegisterLeaderBoardScore(String sLeaderBoardId, long llScore) {
        Log.i(TAG, "score " + sLeaderBoardId + " = " + llScore);
    }

    public static void RegisterAchievementUnlock(String sAchieveId) {
        m_Unlocked.add(sAchieveId);
        Log.i(TAG, "unlocked " + sAchieveId);
    }

    public static void RegisterAchievementStep(String sAchieveId, int iSteps) {
        Log.i(TAG, "steps " + sAchieveId + " = " + m_Steps.merge(sAchieveId, iSteps, Integer::sum));
    }

    public static void LoadAchievements(final CompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onComplete);
    }

    public static boolean GetCurrentUnlockState(String sAchieveId, boolean bDefault) {
        if (m_Unlocked.contains(sAchieveId)) return true;
        return m_Steps.containsKey(sAchieveId) ? false : bDefault;
    }

    public static boolean SaveGame(byte[] data) {
        if (!m_bLogin) return false;
        m_SaveSlot = data.clone();
        return true;
    }

    public static byte[] LoadGame() {
        return m_bLogin && m_SaveSlot != null ? m_SaveSlot.clone() : null;
    }
}
