/*
 * Holds build constants and chooses between the Google and default variants of several values
 * through the BUILD.GOOGLE flag. Each Get method returns the Google value while that flag is true,
 * otherwise the default one. APPID feeds AppSet's notice URL, and PACKAGE_NAME lets
 * GetCrossIDByRate skip this app's own entry. The file also holds a leaderboard ID lookup and a
 * fixed achievement list.
 */
package com.dalrilio.assist;

public final class D {
    // 빌드조건별 설정(공통/구글)
    public static final class BUILD {

        // 공통바꾸지마삼
        public static final String APPID = "132";
        public static final String PACKAGE_NAME = "com.braterix.gostop_time";
        public static final String MARKET_KEYWORD = "SampleStudio";
        public static final String MARKET_ID = "YOUR_DEVELOPER_ID";
        /**
         * Not final, so changing it at runtime switches what every Get method below returns.
         */
        public static boolean GOOGLE = true;
        public static boolean PURCHASE_TOASTMSG = false;

        // 빌드조건변경
        public static final String BUILD_VER_GOOGLE = "ver 1.3.4";
        public static final String BUILD_NUM_GOOGLE = "134";
        public static final String BUILD_VER_DEFAULT = "ver 1.0.0";
        public static final String BUILD_NUM_DEFAULT = "100";

        public static final String SHARE_URL_GOOGLE = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
        public static final String SHARE_URL_DEFAULT = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
        public static final String COMMUNITY_URL = "";
        public static final String PRIVACYPAGE_URL = "https://studio.example/public/page/provision.html";

        public static final String GOOGLE_MARKET_CODE = "2";
        public static final String DEFAULT_MARKET_CODE = "0";

        public static final String MARKET_URL_GOOGLE = "https://play.google.com/store/apps/dev?id=" + MARKET_ID;
        public static final String MARKET_URL_DEFAULT = "https://play.google.com/store/apps/dev?id=" + MARKET_ID;
        public static final String GOOGLE_PUBLIC_KEY = "";
    }

    public static String GetMarketCode() {
        if (BUILD.GOOGLE)
            return BUILD.GOOGLE_MARKET_CODE;
        else
            return BUILD.DEFAULT_MARKET_CODE;
    }

    public static String GetMarketUrl() {
        if (BUILD.GOOGLE)
            return BUILD.MARKET_URL_GOOGLE;
        else
            return BUILD.MARKET_URL_DEFAULT;
    }

    public static String GetVersionString() {
        if (BUILD.GOOGLE)
            return BUILD.BUILD_VER_GOOGLE;
        else
            return BUILD.BUILD_VER_DEFAULT;
    }

    public static String GetVersionCode() {
        if (BUILD.GOOGLE)
            return BUILD.BUILD_NUM_GOOGLE;
        else
            return BUILD.BUILD_NUM_DEFAULT;
    }

    public static String GetShareURL() {
        return BUILD.GOOGLE ? BUILD.SHARE_URL_GOOGLE : BUILD.SHARE_URL_DEFAULT;
    }

    /**
     * Returns the same URLs as GetShareURL.
     */
    public static String GetReviewURL() {
        return BUILD.GOOGLE ? BUILD.SHARE_URL_GOOGLE : BUILD.SHARE_URL_DEFAULT;
    }

    /**
     * Holds an index, an ID and an unlock flag; the fields have package access only.
     */
    public static class AcievementEntry {
        int iIndex;
        String sAchieveId;
        boolean bUnlock;
        public AcievementEntry(int _nIndex, String _sAchieveId, boolean _bUnlock) {
            iIndex = _nIndex;
            sAchieveId = _sAchieveId;
            bUnlock = _bUnlock;
        }
    }

    /**
     * Only index 0 has an ID; any other index returns null.
     */
    public static String GetLeaderBoardID(int iIndex) {
        switch (iIndex) {
        case 0:
            return "YOUR_LEADERBOARD_ID";
        }
        return null;
     }

    // 구글업적
     public final static D.AcievementEntry[] achieveList = {     // 실제 사용리스트 D에서 가져오기
            new D.AcievementEntry(
                    0,  // 조건에따라서 표시번호 달라질수 달라져
                    "YOUR_ACHIEVEMENT_ID"  // 사용업적 ID 구글과 연결해서 사용해야 됨
                    , true)
    };
}
