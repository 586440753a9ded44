/*
 * Downloads two tagged text files and uses them to show a notice dialog once and a full-screen
 * image popup that promotes another app. The single shared instance is reached through
 * GetInstance. onCreate stores the activity and starts both requests, and their callbacks parse
 * {key}...{/key} sections into the fields. fn_공지사항보기, GetCrossCursor and showCross only read those
 * fields, so until a download has filled them they act on the defaults. GetCrossCursor must run
 * before showCross because the m_iCrossID it sets is the index makePopupView uses into the banner,
 * link and event arrays.
 */
package com.dalrilio.assist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braterix.gostop_time.R;
import com.dalrilio.framework.NetworkStatus;
import com.dalrilio.framework.WebTask;

import java.util.Random;

public class AppSet {
    
    private static AppSet m_instance = null;
    private AppSet() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares the fields below.
     */
    public static AppSet GetInstance() {
        if(m_instance == null) {
            m_instance = new AppSet();
        }
        return m_instance;
    }

    PopupWindow m_popupWindow;
    Activity m_Activity;

    /**
     * Each array here is indexed 0..m_iTotalApp-1 and filled from the cross setting file; a
     * missing tag leaves that entry null.
     */
    String[] m_sAppBanner;        // 기본크로스에서사용
    String[] m_sAppPackage;       // 기본크로스에서사용
    String[] m_sAppLink;          // 기본크로스에서사용
    String[] m_sAppEventName;     // 기본크로스에서사용
    /**
     * Holds 1 for an installed app and 0 otherwise, rewritten on every mode-2 GetCrossCursor call.
     */
    int[] m_iInstallList;
    /**
     * Order in which app indexes are tried; each value is used as an index into m_iInstallList, so
     * it must lie in 0..m_iTotalApp-1.
     */
    int[] m_iUnitList;

    String 공지사항주소 = "https://notice.example/app_notice/" + D.BUILD.APPID + ".txt";
    String sCrossImgUrl = "https://notice.example/gostop_cross/";      // 기본크로스 강제이미지 서버
    String 크로스설정주소 = sCrossImgUrl + "cross_setting.txt";         // 기본크로스 강제이미지 설정주소

    /**
     * Becomes true once a notice dialog has been queued, so the notice appears at most once for
     * this instance.
     */
    boolean m_b공지사항 = false;
    /**
     * Raw strings from the notice file, each null when its tag pair is absent.
     */
    String 노출, 버전, 제목, 내용, 버튼개수, 버튼1, 버튼2, 버튼2링크;

    /**
     * Read from the {Cross} tag of the notice file; in makePopupView any value other than 2
     * selects the 약정 arrays.
     */
    int m_iCrossDsp = 0;            // 약정크로스 플레그     0:미사용,  1:약정,  2:자체광고(기본이미지크로스)
    int m_iCrossID = -1;            // 표시할 크로스아이디

    int m_iTotalApp = 0;          // 기본크로스에서사용
    int m_iTotalUnit = 0;
    int m_iTotalCross = 0;
    
    String[] m_sCrossAppID;       // 약정크로스에서사용
    String[] m_sCrossAppPackage;  // 약정크로스에서사용
    String[] m_sCrossLink;        // 약정크로스에서사용
    String[] m_sCrossEventName;   // 약정크로스에서사용
    /**
     * Weights for GetCrossIDByRate, parallel to the other 약정 arrays.
     */
    int[] m_iCrossRate;
    
    /**
     * When a tag is missing, FindKeyValue returns null and Integer.parseInt throws
     * NumberFormatException, which the callers' catch blocks absorb, so any missing or non-numeric
     * field aborts the rest of that parse.
     */
    private int FindKeyIntValue(String text, String sKeyStart, String sKeyEnd) {
        String sValue = FindKeyValue(text, sKeyStart, sKeyEnd);
        int iValue = Integer.parseInt(sValue);
        return iValue;
    }

    /**
     * Returns the text between the first start tag and the next end tag after it, for example "12"
     * from "{버전}12{/버전}"; null if either tag is missing, and an empty string when the tags are
     * adjacent.
     */
    private String FindKeyValue(String text, String sKeyStart, String sKeyEnd) {
        String sValue = null;
        int start = text.indexOf(sKeyStart);
        if(start == -1) return null;
        start += sKeyStart.length();
        // The search starts after the start tag, so an end tag appearing earlier in the text is
        // not matched.
        int end = text.indexOf(sKeyEnd, start);
        if(end == -1) return null;
        sValue = text.substring(start, end);

        return sValue;
    }

    public void onCreate(Activity activity) {
        m_Activity = activity;
        fn_설정가져오기();
    }

    private void fn_설정가져오기() {
        // Offline, nothing is fetched and every field keeps its default, so the notice stays
        // hidden and m_iCrossDsp stays 0.
        if (!NetworkStatus.isConnected()) return;
        new WebTask(m_Activity).Get(공지사항주소, new WebTask.StringListener() {
            @Override
            public void onComplete(String text) {
                // An empty response leaves earlier values in place.
                if (U.GetInstance().IsStringEmptyOrNull(text)) return;
                try {
                    노출 = FindKeyValue(text, "{노출}", "{/노출}");
                    버전 = FindKeyValue(text, "{버전}", "{/버전}");
                    제목 = FindKeyValue(text, "{제목}", "{/제목}");
                    내용 = FindKeyValue(text, "{내용}", "{/내용}");
                    버튼개수 = FindKeyValue(text, "{버튼개수}", "{/버튼개수}");
                    버튼1 = FindKeyValue(text, "{버튼1}", "{/버튼1}");
                    버튼2 = FindKeyValue(text, "{버튼2}", "{/버튼2}");
                    버튼2링크 = FindKeyValue(text, "{버튼2링크}", "{/버튼2링크}");
                    // Parsed last, so if it fails the string fields above already hold their new
                    // values while m_iCrossDsp keeps its old one.
                    m_iCrossDsp = FindKeyIntValue(text, "{Cross}", "{/Cross}");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A separate request; its result does not depend on the notice request.
        new WebTask(m_Activity).Get(크로스설정주소, new WebTask.StringListener() {
            @Override
            public void onComplete(String text) {
                if(U.GetInstance().IsStringEmptyOrNull(text)) return;
                try {
                    // A missing {AppTotal} throws here and skips everything below, including the
                    // 약정 entries.
                    m_iTotalApp = FindKeyIntValue(text, "{AppTotal}","{/AppTotal}");
                    if(m_iTotalApp > 0) {

                        m_sAppBanner = new String[m_iTotalApp];
                        m_sAppPackage = new String[m_iTotalApp];
                        m_sAppLink = new String[m_iTotalApp];
                        m_sAppEventName = new String[m_iTotalApp];
                        for(int i=0; i < m_iTotalApp; ++i) {
                            m_sAppBanner[i] = FindKeyValue(text, String.format("{AppBanner_%d}", i), String.format("{/AppBanner_%d}", i));
                            m_sAppPackage[i] = FindKeyValue(text, String.format("{AppPackage_%d}", i), String.format("{/AppPackage_%d}", i));
                            m_sAppLink[i] = FindKeyValue(text, String.format("{AppLink_%d}", i), String.format("{/AppLink_%d}", i));
                            m_sAppEventName[i] = FindKeyValue(text, String.format("{AppEventName_%d}", i), String.format("{/AppEventName_%d}", i));
                        }
                        // Sized to the app count and filled later by GetCrossCursor.
                        m_iInstallList = new int[m_iTotalApp];

                        m_iTotalUnit = FindKeyIntValue(text, "{UnitTotal}","{/UnitTotal}");
                        // Returning here with no units also skips the 약정 parsing below.
                        if(m_iTotalUnit < 1) return;
                        m_iUnitList = new int[m_iTotalUnit];
                        for(int i=0; i < m_iTotalUnit; ++i) {
                            m_iUnitList[i] = FindKeyIntValue(text, String.format("{Unit_%d}", i), String.format("{/Unit_%d}", i));
                        }
                    }

                    // Parsed even when AppTotal is zero.
                    m_iTotalCross = FindKeyIntValue(text, "{TotalCross}", "{/TotalCross}");
                    if(m_iTotalCross > 0) {
                        m_sCrossAppID = new String[m_iTotalCross];
                        m_sCrossAppPackage = new String[m_iTotalCross];
                        m_sCrossLink = new String[m_iTotalCross];
                        m_sCrossEventName = new String[m_iTotalCross];
                        m_iCrossRate = new int[m_iTotalCross];
                        for(int i=0; i < m_iTotalCross; ++i) {
                            m_sCrossAppID[i] = FindKeyValue(text, String.format("{CrossID_%d}", i), String.format("{/CrossID_%d}", i));
                            m_sCrossAppPackage[i] = FindKeyValue(text, String.format("{CrossPackage_%d}", i), String.format("{/CrossPackage_%d}", i));
                            m_sCrossLink[i] = FindKeyValue(text, String.format("{CrossLink_%d}", i), String.format("{/CrossLink_%d}", i));
                            m_sCrossEventName[i] = FindKeyValue(text, String.format("{CrossEventName_%d}", i), String.format("{/CrossEventName_%d}", i));
                            // A bad rate throws and stops the loop, leaving later entries null or
                            // 0.
                            m_iCrossRate[i] = FindKeyIntValue(text, String.format("{CrossRate_%d}", i), String.format("{/CrossRate_%d}", i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the notice once when 노출 is 1, the title, text, button count and first button are
     * present, the count is 1 or 2 (with 버튼2 and its link for 2), and 버전 is absent or above the
     * installed versionCode.
     */
    public void fn_공지사항보기() {
        if(m_b공지사항) return;
        if(U.GetInstance().IsStringEmptyOrNull(노출)) return;
        try {
            int iExpose = Integer.parseInt(노출);
            if (IntValueErrorCheck(iExpose, 0, 1)) return;
            if (iExpose == 0) return;
            if (U.GetInstance().IsStringEmptyOrNull(제목)) return;
            if (U.GetInstance().IsStringEmptyOrNull(내용)) return;
            if (U.GetInstance().IsStringEmptyOrNull(버튼개수)) return;
            if (U.GetInstance().IsStringEmptyOrNull(버튼1)) return;
            // A missing 버전 yields 0, which skips the version check below so the notice shows on
            // any installed version.
            int iVersion = U.GetInstance().IsStringEmptyOrNull(버전) ? 0 : Integer.parseInt(버전);
            int iBtnCount = Integer.parseInt(버튼개수);
            if (IntValueErrorCheck(iBtnCount, 1, 2)) return;
            if (iBtnCount == 2) {
                if (U.GetInstance().IsStringEmptyOrNull(버튼2)) return;
                if (U.GetInstance().IsStringEmptyOrNull(버튼2링크)) return;
            }

            if (iVersion > 0) {
                PackageInfo pkInfo = m_Activity.getPackageManager().getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_META_DATA);
                // Example: 버전 "135" with installed versionCode 134 shows the notice; versionCode
                // 135 or more hides it.
                if (pkInfo.versionCode >= iVersion) return;
            }

            if (iBtnCount == 2) {
                ShowDialog2();
            } else {
                ShowDialog1();
            }
            // Set as soon as the dialog is posted; the dialog itself appears later on the UI
            // thread.
            m_b공지사항 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cross that the last GetCrossCursor chose, or -1 when it chose none.
     */
    public int GetCrossID() {
        return m_iCrossID;
    }

    /**
     * Sets m_iCrossID to the entry to show and returns the cursor to pass in on the next call, or
     * -1 when nothing should be shown.
     */
    public int GetCrossCursor(int iCheckScr) {     // 약정,기본크로스 함수정리
        // Reset first so GetCrossID reports -1 after every early return.
        m_iCrossID = -1;
        if(m_iCrossDsp == 0) return -1;     // 안띄움
        // These two checks apply to mode 1 as well, so the 약정 popup also needs AppTotal and
        // UnitTotal above 0.
        if(m_iTotalApp < 1) return -1;      // 크로스 데이터 없음
        if(m_iTotalUnit < 1) return -1;

        if(m_iCrossDsp == 1) {          // 약정광고
            m_iCrossID = GetCrossIDByRate();
            if(m_iCrossID < 0) {
                return -1;
            }
            // Mode 1 has no rotation, so the cursor returned is always 0.
            return 0;
        }

        // case 2:   광고이미지(기본)크로스
        int iCheckCount = 0;
        // Install state is checked again on each call, so an app installed since the last call is
        // skipped.
        for(int i=0; i < m_iTotalApp; ++i) {
            boolean bInstalled = U.GetInstance().CheckInstallPackage(m_sAppPackage[i]);
            if(bInstalled)
                m_iInstallList[i] = 1;
            else {
                m_iInstallList[i] = 0;
                iCheckCount++;
            }
        }
        // Every app is installed, so nothing is shown.
        if(iCheckCount < 1) return -1;
        // A negative cursor is clamped to 0, and one past the end wraps through the modulo below.
        if(iCheckScr < 0) iCheckScr = 0;
        for(int i=0; i<m_iTotalUnit; i++) {
            int j = (iCheckScr + i) % m_iTotalUnit; // 한바퀴를 돌아야 되기 때문에 Max에서 나머지 돌아
            int x = m_iUnitList[j];
            // Example: units [2,0,1], cursor 1, app 0 installed and app 1 not: j=1 gives app 0
            // (skipped), j=2 gives app 1, so m_iCrossID becomes 1 and, since j+1 equals 3, 0 is
            // returned.
            if(m_iInstallList[x]==0) {
                m_iCrossID = x;
                if(++j < m_iTotalUnit) return j;  // 다음값 설정-round가 돌아야 하니까
                return 0;
            }
        }
        // Reached only when every unit points at an installed app.
        return -1;
    }

    /**
     * Picks a 약정 index at random in proportion to its rate, skipping entries whose package is this
     * app's own; returns -1 if none qualify.
     */
    public int GetCrossIDByRate() {
        if(m_iTotalCross < 1) return -1;
        // 약정크로스 로또방식으로 순번찾기
        int[] iCrossIndexList = new int[m_iTotalCross];
        int iIndex = 0;
        int iTotalRate = 0;
        for (int i = 0; i < m_iTotalCross; i++) {       // 유효한것만 인덱스, 확률 총합 만들어
            if(D.BUILD.PACKAGE_NAME.equals(m_sCrossAppPackage[i])) continue;
            iCrossIndexList[iIndex++] = i;
            iTotalRate += m_iCrossRate[i];
        }
        int iValidCount = iIndex;
        if (iValidCount < 1) return -1;
        // nextInt needs a positive bound, so an all-zero weight total returns here instead.
        if (iTotalRate < 1) return -1;
        Random random = new Random();
        int iRandom = random.nextInt(iTotalRate);

        // Example: rates [3,5,2] give a total of 10; a draw of 0-2 picks index 0, 3-7 picks 1 and
        // 8-9 picks 2.
        int iSum = 0;
        for (int i = 0; i < iValidCount; i++) {
            int iCrossIndex = iCrossIndexList[i];
            iSum += m_iCrossRate[iCrossIndex];
            if (iRandom < iSum) {
                return iCrossIndex;
            }
        }
        return -1;
    }

    /**
     * Does nothing when the cross is off or there is no connection; builds the popup on the UI
     * thread because it creates views.
     */
    public void showCross() {
        if(m_iCrossDsp == 0) return;
        if(!com.dalrilio.ads.NetworkStatus.isConnected(m_Activity)) return;
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                makePopupView();
            }
        });
    }

    /**
     * True only after the banner image has loaded; the banner click opens the link only then.
     */
    boolean m_bLoadCross = false;
    private void makePopupView() {
        String sUrlImage = "";
        // Mode 2 uses the banner file name, any other mode uses the 약정 ID as the image name; both
        // are appended to sCrossImgUrl.
        if(m_iCrossDsp ==2) sUrlImage = m_sAppBanner[m_iCrossID];   // 기본크로스
        else                sUrlImage = m_sCrossAppID[m_iCrossID];      // 약정크로스

        LayoutInflater inflater = (LayoutInflater) m_Activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout clayout = (LinearLayout)inflater.inflate(R.layout.cross_portrait, null);

        View shadow = clayout.findViewById(R.id.linear_layout);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;    // 팝업 가로 사이즈
        int height = LinearLayout.LayoutParams.MATCH_PARENT;   // 팝업 세로 사이즈
        // Focusable, so the popup takes focus and key input.
        boolean focusable = true;
        m_popupWindow = new PopupWindow(shadow, width, height, focusable);

        View rootView = m_Activity.findViewById(android.R.id.content).getRootView();
        // Shown before the listeners and image are set; dimBehind below depends on the popup
        // already being attached.
        m_popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        ImageButton closeButton = clayout.findViewById(R.id.image_top);
        closeButton.setOnClickListener(new View.OnClickListener() {
            // 팝업 창 닫기 버튼 클릭 시 처리
            @Override
            public void onClick(View v) {
                m_popupWindow.dismiss();
            }
        });
        ImageButton btn_ad = clayout.findViewById(R.id.image);
        btn_ad.setOnClickListener(new View.OnClickListener() {
            // 팝업 창 배너 클릭 시 처리
            @Override
            public void onClick(View v) {
                // Before the image has loaded, a click only closes the popup.
                if (m_bLoadCross) {
                    String toUrl;
                    if(m_iCrossDsp ==2) toUrl = m_sAppLink[m_iCrossID];  // 기본크로스
                    else toUrl = m_sCrossLink[m_iCrossID];   // 약정크로스
                    m_popupWindow.dismiss();
                    // Blocks the UI thread for 500 ms between closing the popup and opening the
                    // browser.
                    SystemClock.sleep(500);                     // 시간차를 아주 쬐금 둠
                    U.GetInstance().CallWebBrowser(toUrl);
                } else {
                    m_popupWindow.dismiss();
                }
            }
        });

        // The loading drawable is shown until Glide delivers or fails.
        RequestBuilder<Drawable> gif = Glide
                .with(m_Activity)
                .load(sCrossImgUrl + sUrlImage)
                .placeholder(R.drawable.loading);
        gif.listener(new RequestListener<Drawable>() {
                     @Override
                     public boolean onLoadFailed(GlideException e,
                                                 Object model, Target<Drawable> target,
                                                 boolean isFirstResource) {
                         // A failed load closes the popup and keeps clicks from opening a link.
                         m_bLoadCross = false;
                         m_popupWindow.dismiss();
                         // Returning false lets Glide continue its normal handling of the target.
                         return false;
                     }

                     @Override
                     public boolean onResourceReady(Drawable resource, Object model,
                                                    Target<Drawable> target,
                                                    DataSource dataSource, boolean
                                                            isFirstResource) {
                         m_bLoadCross = true;

                         // The events are sent only once the image has actually loaded.
                         G.fbEvent("Cross", null);
                         String eventname;
                         if(m_iCrossDsp ==2) eventname = m_sAppEventName[m_iCrossID]; // 기본크로스
                         else eventname = m_sCrossEventName[m_iCrossID];       // 약정크로스
                         G.fbEvent(eventname, null);
                         return false;
                     }
                 }

        ).into(btn_ad);

        // Must follow showAtLocation, because the window layout params that dimBehind casts exist
        // only on a shown popup.
        dimBehind(m_popupWindow);
    }

    // 배경 어둡게 하기
    private static void dimBehind(PopupWindow popupWindow) {
        View container;
        if (popupWindow.getBackground() == null) {
            // The number of getParent steps depends on whether the popup has a background and
            // whether the API level is M or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = popupWindow.getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) popupWindow.getContentView().getParent().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent();
            }
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.3f;
        // Applies the changed flags to the window that is already showing.
        wm.updateViewLayout(container, p);
    }

    /**
     * Single-button notice whose button only closes the dialog.
     */
    private void ShowDialog1() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼1,null)
                        .show();
            }
        });
    }
    /**
     * 버튼2 is the positive button and opens 버튼2링크; 버튼1 is the negative button and only closes the
     * dialog. Both read the fields when run on the UI thread.
     */
    private void ShowDialog2() {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(m_Activity)
                        .setTitle(제목)
                        .setMessage(내용)
                        .setPositiveButton(버튼2, new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int whichButton) {
                                U.GetInstance().CallWebBrowser(버튼2링크);
                            }
                        })
                        .setNegativeButton(버튼1, null)
                        .show();
            }
        });
    }
    /**
     * True when the value lies outside the inclusive range, for example (2, 0, 1) is true and (1,
     * 1, 2) is false.
     */
    private boolean IntValueErrorCheck(int iValue, int iError0, int iError1) {
        if (iValue < iError0 || iValue > iError1) return true;
        return false;
    }
}
