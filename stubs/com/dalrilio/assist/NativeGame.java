/*
 * Records each native call as text in one static list that every caller shares, and answers the
 * three getters from a static key map. An unset key gives 0, 0L or null. Entries from earlier
 * calls stay until reset clears both. Each getter casts the stored value, so set(1, 5) followed by
 * nativeGetInt64Value(1) throws ClassCastException. nativeCallLoadGoogle logs its bytes decoded as
 * UTF-8.
 */
package com.dalrilio.assist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native game (the C++ engine, not rebuilt): a Robolectric shadow of G's native
 * methods, registered in robolectric.properties. Each call is printed and kept in order; the
 * values that the game would give are those that a caller set.
 */
@Implements(G.class)
public class NativeGame {
    private static final List<String> told = new ArrayList<>();
    private static final Map<Integer, Object> values = new HashMap<>();

    /** What the game was told, oldest first. */
    public static synchronized List<String> told() {
        return new ArrayList<>(told);
    }

    /** The value that the game answers for a key. */
    public static synchronized void set(int iKey, Object value) {
        values.put(iKey, value);
    }

    public static synchronized void reset() {
        told.clear();
        values.clear();
    }

    private static synchronized void tell(String call) {
        System.out.println("game told: " + call);
        told.add(call);
    }

    private static synchronized Object value(int iKey, Object none) {
        return values.containsKey(iKey) ? values.get(iKey) : none;
    }

    @Implementation
    protected static void nativeEndPurchase(int iResultCode, int iPurchaseIndex, String sPurchaseInfo, boolean bAck) {
        tell("nativeEndPurchase(" + iResultCode + ", " + iPurchaseIndex + ", " + sPurchaseInfo + ", " + bAck + ")");
    }

    @Implementation
    protected static void nativeCallAppInfo(String sApp_Id, String sMarketCode, String sVersionCode, String sVersionName,
            String sVersionSub, String sModel, int iCountryCode, int iLanguageCode) {
        tell("nativeCallAppInfo(" + String.join(", ", sApp_Id, sMarketCode, sVersionCode, sVersionName, sVersionSub, sModel)
                + ", " + iCountryCode + ", " + iLanguageCode + ")");
    }

    @Implementation
    protected static void nativeAppFinish() {
        tell("nativeAppFinish()");
    }

    @Implementation
    protected static void nativeOnInerstialAds(int iAdsResult) {
        tell("nativeOnInerstialAds(" + iAdsResult + ")");
    }

    @Implementation
    protected static int nativeGetIntValue(int iKey) {
        return (Integer) value(iKey, 0);
    }

    @Implementation
    protected static long nativeGetInt64Value(int iKey) {
        return (Long) value(iKey, 0L);
    }

    @Implementation
    protected static String nativeGetStringValue(int iKey) {
        return (String) value(iKey, null);
    }

    @Implementation
    protected static void nativeOnRewardAds(int iStatus) {
        tell("nativeOnRewardAds(" + iStatus + ")");
    }

    @Implementation
    protected static void nativeGoogleLoginSuccess() {
        tell("nativeGoogleLoginSuccess()");
    }

    @Implementation
    protected static void nativeOnSendIntValue(int iValue) {
        tell("nativeOnSendIntValue(" + iValue + ")");
    }

    @Implementation
    protected static void nativeCallLoadGoogle(byte[] saveData) {
        tell("nativeCallLoadGoogle(" + new String(saveData, StandardCharsets.UTF_8) + ")");
    }

    @Implementation
    protected static void nativeAchieveSyncComplete(int iAchieveIndex, int iUnlocked) {
        tell("nativeAchieveSyncComplete(" + iAchieveIndex + ", " + iUnlocked + ")");
    }
}
