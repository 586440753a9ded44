/*
 * Bridges the native game engine and the Android side. Most public entry points wrap a request in
 * a Message tagged with one of the HANDLER_ codes and post it to AppActivity.m_NativeHandler. The
 * underscore-prefixed method of the same name does the work, reading any argument back out of
 * msg.obj. Calls toward the engine go through the static native methods, a few of them from a
 * fresh thread. Google Play Games requests share the static m_iGoogleLoginNext, which records what
 * to open once a pending login succeeds and is reset on both success and failure.
 */
package com.dalrilio.assist;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ace.googleplayservice.CompleteListener;
import com.ace.googleplayservice.GooglePlayGameService;
import com.braterix.gostop_time.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalrilio.ads.Ads;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.framework.AppManager;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

public final class G {
	/**
	 * Message codes for AppActivity.m_NativeHandler; each posting method sets one as msg.what, so
	 * every code must stay distinct from the others.
	 */
	public static final int HANDLER_REQUESTAPPINFO = 0;
	public static final int HANDLER_CALLVIBRATE = 1;
	public static final int HANDLER_CALLSHOWTOAST = 2;
	public static final int HANDLER_CALLMARKETBROWSER = 3;
	public static final int HANDLER_CALLMOREPAGE = 4;
	public static final int HANDLER_CALLURLBROWSER = 5;
	public static final int HANDLER_PRIVACYPAGE = 6;
	public static final int HANDLER_APPSHARE = 7;
	public static final int HANDLER_APPSHARE_IMAGE = 8;
	public static final int HANDLER_APPSHARE_STRING = 9;
	public static final int HANDLER_CALL_NOTICE = 10;
	public static final int HANDLER_CALL_CROSS = 11;
	public static final int HANDLER_AD_LOAD_FULL = 12;
	public static final int HANDLER_AD_SHOW_FULL = 13;
	public static final int HANDLER_AD_LOAD_VIDEO = 14;
	public static final int HANDLER_AD_SHOW_VIDEO = 15;
	public static final int HANDLER_AD_BANNER_MAKE = 16;
	public static final int HANDLER_AD_BANNER_SHOW = 17;
	public static final int HANDLER_AD_BANNER_HIDE = 18;
	public static final int HANDLER_AD_BANNER_MID_SHOW = 19;
	public static final int HANDLER_AD_BANNER_MID_HIDE = 20;
	public static final int HANDLER_GOOGLE_LOGIN = 21;
	public static final int HANDLER_GOOGLE_LOGOUT = 22;
	public static final int HANDLER_CALLLEADERBOARD = 23;
	public static final int HANDLER_SENDLEADERBOARD = 24;
	public static final int HANDLER_CALLACHIEVEMENT = 25;
	public static final int HANDLER_SENDACHIEVEMENT = 26;
	public static final int HANDLER_GOOGLESAVE = 27;
	public static final int HANDLER_GOOGLELOAD = 28;
	public static final int HANDLER_STARTPURCHASE = 29;
	public static final int HANDLER_SET_CAPTURE_PERMISSION = 30;
	public static final int HANDLER_STARTFIREBASE = 31;
	public static final int HANDLER_CALL_CROSS_POP = 33;
	public static final int HANDLER_SET_NOTIFICATIONS_PERMISSION = 34;
	
	
	/**
	 * Ends every purchase request at once through EndPurchaseFail; iPurchaseIndex is not passed
	 * on.
	 */
	public static void StartPurchase(final int iPurchaseIndex)
	{
		G.EndPurchaseFail();
	}
	static public native void nativeEndPurchase(int iResultCode, int iPurchaseIndex, String sPurchaseInfo, boolean bAck);
	static public void EndPurchase()
	{
	}
	static public void EndPurchaseFail()
	{
		// Reports to the engine a purchase end with result code 0, index -1, info "0" and no
		// acknowledgement, on a new thread so the caller returns without waiting for the native
		// call.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				nativeEndPurchase(0, -1, "0", false);
			}
		};
		new Thread(runnable).start();
	}
	static public void _StartPurchase(Message msg)
	{
	}
	
	//==============================================================
	// 앱 정보 및 네이티브 엔진 초기화 함수 
	//==============================================================
	static public native void nativeCallAppInfo(
			String sApp_Id,
			String sMarketCode,
			String sVersionCode,	
			String sVersionName,	
			String sVersionSub,	
			String sModel,
			int iCountryCode,
			int iLanguageCode
			);
	
	static public native void nativeAppFinish();
	static public void CallAppInfo()
	{
		
		// Runs the native call on the caller's own thread, passing "000" as the sub-version;
		// _CallAppInfo passes null there instead and runs on a new thread.
		nativeCallAppInfo(D.BUILD.APPID, 
				D.GetMarketCode(), 
				D.GetVersionCode(), 
				D.GetVersionString(), 
				"000", 
				AppManager.MODEL, 
				U.GetInstance().getCountry(),
				U.GetInstance().getLanguage()
				);
	}
	static public void _CallAppInfo()
	{
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				nativeCallAppInfo(D.BUILD.APPID, 
						D.GetMarketCode(), 
						D.GetVersionCode(), 
						D.GetVersionString(), 
						null, 
						AppManager.MODEL, 
						U.GetInstance().getCountry(),
						U.GetInstance().getLanguage()
						);
			}
		};
		new Thread(runnable).start();
	}
	
	static public void NativeAppFinishCall()
	{
		// The native finish call runs on its own thread, so this method returns before the engine
		// has handled it.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				nativeAppFinish();
			}
		};
		new Thread(runnable).start();
	}
	
	static public void Vibrate(int val)
	{
		// Only msg.what and msg.obj are set; the boxed Integer in obj carries the requested value
		// to the handler.
		Message msg = new Message();
		msg.what = HANDLER_CALLVIBRATE;
		msg.obj = val;
		AppActivity.m_NativeHandler.sendMessage(msg);	
	}
	static public void _Vibrate(Message msg)
	{
		// Vibrates for a fixed 20 milliseconds through the system vibrator service.
		Vibrator mVibe = (Vibrator)AppManager.GetMainContext().getSystemService(Service.VIBRATOR_SERVICE);
		mVibe.vibrate(20);
	}
	
	static public void ShowToast(String str)
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLSHOWTOAST;
		msg.obj = str;
		AppActivity.m_NativeHandler.sendMessage(msg);		
	}
	static public void _ShowToast(Message msg)
	{
		// msg.obj must hold a String, as ShowToast posts it; any other type fails this cast.
		String str = (String)msg.obj;
		U.GetInstance().ToastMessage(str);
	}
	
	static public void CallMarketBrowser()
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLMARKETBROWSER;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallMarketBrowser()
	{
		// Opens the review URL from D in a browser, while _CallMorePage opens the market URL from
		// D.
		U.GetInstance().CallWebBrowser(D.GetReviewURL());
	}
	
	static public void CallMorePage()
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLMOREPAGE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallMorePage()
	{
		U.GetInstance().CallWebBrowser(D.GetMarketUrl());
	}
	
	
	static public void CallUrlBrowser(String str)
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLURLBROWSER;
		msg.obj = str;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallUrlBrowser(Message msg)
	{
		// The URL travels as msg.obj from CallUrlBrowser and is handed unchanged to the browser
		// call.
		String str = (String)msg.obj;
		U.GetInstance().CallWebBrowser(str);	
	}
	
	static public void CallPrivacy()
	{
		Message msg = new Message();
		msg.what = HANDLER_PRIVACYPAGE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallPrivacy()
	{
		U.GetInstance().CallWebBrowser("https://provider.example/public/page/provision.html");
	}
	
	static public void CallCross(int iCrossID)
	{
	}
	static public void CallCrossPop()
	{
		Message msg = new Message();
		msg.what = HANDLER_CALL_CROSS_POP;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	/**
	 * Unlike the posting methods, this and GetCrossCursor query AppSet directly on the caller's
	 * thread and return its value.
	 */
	static public int GetCrossID()
	{
		return AppSet.GetInstance().GetCrossID();
	}
	static public int GetCrossCursor(int iCheckScr)
	{
		return AppSet.GetInstance().GetCrossCursor(iCheckScr);
	}
	static public void _CallCrossPop()
	{
		AppSet.GetInstance().showCross();
	}
	static public void _CallCross(Message msg)
	{
	}
	
	static public void CallNotice()
	{
		Message msg = new Message();
		msg.what = HANDLER_CALL_NOTICE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallNotice()
	{
		AppSet.GetInstance().fn_공지사항보기();
	}
	
	static public void CallAppShare()
	{
		Message msg = new Message();
		msg.what = HANDLER_APPSHARE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _CallAppShare() {
		// The shared text is the app name, a newline, then the share URL from D, sent as plain
		// text by sendAppShare.
		Resources resources = AppManager.GetMainActivity().getResources();
		String sShareMessage = resources.getString(R.string.app_name) + "\n" + D.GetShareURL();
		sendAppShare(sShareMessage);
	}
	static public void CallAppShareWithImage(String str)
	{
		Message msg = new Message();
		msg.what = HANDLER_APPSHARE_IMAGE;
		msg.obj = str;	
		AppActivity.m_NativeHandler.sendMessage(msg);
	}

	// 이미지와 텍스트 공유
	static public void _CallAppShareWithImage(Message msg)
	{
		Resources resources = AppManager.GetMainActivity().getResources();
		String sSubject = resources.getString(R.string.app_name);
		
		Intent intent = new Intent(Intent.ACTION_SEND);
    	String imagePath = (String)msg.obj;	
    	
    	// msg.obj is the image path posted by CallAppShareWithImage; if no file exists there, the
    	// method logs and returns without opening any chooser.
    	File shareImageFile = 	new File(imagePath);
    	if(shareImageFile.exists()== false)
    	{
            Log.d("share image dalrilio", "no share image file");
    		return;
    	}
    	
    	// The subject is the app name and the text is the share URL, so the receiving app gets
    	// both alongside the image.
    	intent.putExtra(Intent.EXTRA_SUBJECT, sSubject);
    	intent.putExtra(Intent.EXTRA_TEXT, D.GetShareURL()); 
    	
        // The image, in the app's files or cache folder, is attached as a content URI that the
        // chosen app may read, and typed as JPEG, whatever its real format.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(AppManager.GetMainActivity(), "com.braterix.gostop_time.fileprovider", shareImageFile) );
        // Without this read grant, the app picked in the chooser could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/jpeg");
        
        // The chooser's title is also the app name, the same string used as the subject.
        AppManager.GetMainActivity().startActivity(Intent.createChooser(intent, sSubject));	
	}

	private static String getExternalPath()
	{
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String filePath = "";
		
		if(sdCardExist)
			filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		else
			filePath = Environment.getRootDirectory().getAbsolutePath();
		
		filePath += "/" + D.BUILD.PACKAGE_NAME + "/";
		
		File file = new File(filePath);
		if(!file.exists()) {
			file.mkdirs();
		}
		
		return filePath;
	}
	// 텍스트 공유
	static public void CallAppShareWithString(String str)
	{
		Message msg = new Message();
		msg.what = HANDLER_APPSHARE_STRING;
		msg.obj = str;	
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	
	static public void _CallAppShareWithString(Message msg)
	{
		Resources resources = AppManager.GetMainActivity().getResources();
		// The message is the app_share_msg resource, a blank line, then msg.obj; string
		// concatenation turns a null obj into the text "null".
		String sShareMessage=	resources.getString(R.string.app_share_msg) + "\n\n" + msg.obj;
		sendAppShare(sShareMessage);
	}
	
	/**
	 * Shared by both text-sharing paths: it puts the message in EXTRA_TEXT as text/plain and opens
	 * a chooser titled with the app name, without any subject extra.
	 */
	static private void sendAppShare(String sShareMessage)
	{
		Resources resources = AppManager.GetMainActivity().getResources();
		String sSubject=	resources.getString(R.string.app_name);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, sShareMessage);
		intent.setType("text/plain");
		
		AppManager.GetMainActivity().startActivity(Intent.createChooser(intent, sSubject));
	}
	
	static public native void nativeOnInerstialAds(int iAdsResult);
	static public native int nativeGetIntValue(int iKey);
	static public native long nativeGetInt64Value(int iKey);
	static public native String nativeGetStringValue(int iKey);
	
	static public void LoadADFront(int iFront)
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_LOAD_FULL;
		// The int is autoboxed to Integer here, which _LoadADFront unboxes with a cast.
		msg.obj = iFront;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _LoadADFront(Message msg)
	{
		// Unboxing requires msg.obj to be a non-null Integer, as LoadADFront posts it.
		int iFront = (Integer) msg.obj;
		InterstitialAds.GetInstance().LoadAD(iFront);
	}
	
	/**
	 * Returns the A/B value held by Ads, which remote_config sets from the ad_AB key once the
	 * fetched config has been activated.
	 */
	static public int getABTestValue(int iAB)
	{
		return Ads.GetInstance().m_iAdsABValue;
	}
	
	static public void ShowADFront()
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_SHOW_FULL;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public boolean isADFront()
	{
		// Answers on the caller's thread whether InterstitialAds reports a loaded ad, without
		// posting a message.
		return InterstitialAds.GetInstance().isLoadedAds();
	}
	
	// =========================================================
	// 동영상 광고 관련
	// =========================================================
	static public void LoadVideoAD(int iIndex)
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_LOAD_VIDEO;
		// The video ad index rides in msg.obj as a boxed Integer, the same way for loading and
		// showing.
		msg.obj = iIndex;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void ShowVideoAD(int iIndex)
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_SHOW_VIDEO;
		msg.obj = iIndex;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public native void nativeOnRewardAds(int iStatus);
	
	
	// =========================================================
	// 베나 광고 관련
	// =========================================================
	static public void ShowBannerAd()
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_BANNER_SHOW;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _ShowBannerAd()
	{
	}
	
	static public void HideBannerAd()
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_BANNER_HIDE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public  void _HideBannerAd()
	{
	}
	
	static public void ShowBannerMidAd()
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_BANNER_MID_SHOW;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _ShowBannerMidAd()
	{
	}
	
	static public void HideBannerMidAd()
	{
		Message msg = new Message();
		msg.what = HANDLER_AD_BANNER_MID_HIDE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _HideBannerMidAd()
	{
	}
	
	
	// =========================================================
	//  구글 로그인 연동 코드
	// =========================================================
	static public final int GOOGLE_LOGIN_NEXT_NONE = -1;
	/**
	 * m_iGoogleLoginNext values: -1 means nothing pending; 0 to 49 name one leaderboard by index;
	 * 100 shows all leaderboards; 101, 102 and 103 request achievements, save and load.
	 */
	static public final int GOOGLE_LOGIN_NEXT_LEADER_MAX = 50;
	static public final int GOOGLE_LOGIN_NEXT_LEADER = 100;
	static public final int GOOGLE_LOGIN_NEXT_ACHIEVE = 101;
	static public final int GOOGLE_LOGIN_NEXT_GOOGLE_SAVE = 102;
	static public final int GOOGLE_LOGIN_NEXT_GOOGLE_LOAD = 103;
	
	// action to run once the Google login has finished
	static public int m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	static public void GoogleLogin()
	{
		Message msg = new Message();
		msg.what = HANDLER_GOOGLE_LOGIN;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _GoogleLogin()
	{
		// Starts a login only when none is active; the outcome is reported through
		// successGoogleLogin or failGoogleLogin.
		if(GooglePlayGameService.isLogin() == false)
			GooglePlayGameService.Login();
	}
	
	static public void GoogleLogOut()
	{
		Message msg = new Message();
		msg.what = HANDLER_GOOGLE_LOGOUT;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _GoogleLogOut()
	{
		if(GooglePlayGameService.isLogin() == true)
			GooglePlayGameService.LogOut();
	}
	static public boolean isGoogleLogin()
	{
		return GooglePlayGameService.isLogin();
	}
	static public native void nativeGoogleLoginSuccess();
	static public void successGoogleLogin()
	{
		// The engine is told about the login before any pending action runs. Example: after
		// CallLeaderBoard(3) and a login, the value 3 falls in 0 to 100, so openLeaderBoard shows
		// the board for D.GetLeaderBoardID(3).
		nativeGoogleLoginSuccess();
		if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_ACHIEVE)
			G.openAchievement();
		else if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE)
		{
			AppManager.GetMainActivity().GoogleGamesSave();
		}
		else if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD)
		{
			AppManager.GetMainActivity().GoogleGamesLoad(); 
		}
		else if ((m_iGoogleLoginNext >= 0) && (m_iGoogleLoginNext<=GOOGLE_LOGIN_NEXT_LEADER))
			G.openLeaderBoard();
		// Cleared after every branch so a later login, such as one started by GoogleLogin, does
		// not repeat an old request.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	static public native void nativeOnSendIntValue(int iValue);
	static public void failGoogleLogin()
	{
		// Only a pending save or load is answered with -100 to the engine, so a caller waiting on
		// cloud data learns the login failed; other pending actions are dropped quietly.
		if ((m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE) ||
			(m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD))
		{
			G.nativeOnSendIntValue(-100);
		}
			
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	
	static public void CallLeaderBoard(int iLeaderIndex)
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLLEADERBOARD;
		msg.obj = iLeaderIndex;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	
	static public void _CallLeaderBoard(Message msg)
	{
		// The leaderboard index becomes the pending action before any login starts, so
		// successGoogleLogin can open it once login completes.
		m_iGoogleLoginNext = (Integer) msg.obj;
		if (GooglePlayGameService.isLogin() == true)
			G.openLeaderBoard();
		else
			GooglePlayGameService.Login();
	}
	static public void openLeaderBoard()
	{
		// 100 shows the full list; 0 to 49 show one board by its ID from D; any other value shows
		// nothing but is still reset below.
		if (m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_LEADER)
			GooglePlayGameService.ShowLeaderBoard();
		else if ((m_iGoogleLoginNext >= 0) && (m_iGoogleLoginNext < GOOGLE_LOGIN_NEXT_LEADER_MAX))
			GooglePlayGameService.ShowLeaderBoard(D.GetLeaderBoardID(m_iGoogleLoginNext));
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	
	
	static public void SendLeaderBoard(int iLeaderIndex, long llScore)
	{
		Message msg = new Message();
		msg.what = HANDLER_SENDLEADERBOARD;
		msg.obj = new SendLeaderBoardMessage(iLeaderIndex, llScore);
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	
	static public void _SendLeaderBoard(Message msg)
	{
		// Scores are dropped without a message when no login is active, and also when D has no ID,
		// or only an empty one, for the index.
		if(GooglePlayGameService.isLogin() == true)
		{
			SendLeaderBoardMessage sendMsg =(SendLeaderBoardMessage) msg.obj;
			int iLeaderIndex = sendMsg.iIndex;
			long llScore = sendMsg.llScore;
			
			String sLeaderID = D.GetLeaderBoardID(iLeaderIndex);
			if((sLeaderID != null) && (sLeaderID.isEmpty() == false))
				GooglePlayGameService.RegisterLeaderBoardScore(sLeaderID, llScore);
		}
	}
	
    static public void googleSave()
    {
        Message msg = new Message();
        msg.what = HANDLER_GOOGLESAVE;
        AppActivity.m_NativeHandler.sendMessage(msg);
    }

    static public void _googleSave()
    {
        // The pending action is set before the login check so that, if a login must start,
        // successGoogleLogin runs the save afterwards; when already logged in it is cleared and
        // the save runs at once.
        m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_SAVE;
        if(GooglePlayGameService.isLogin() == true)
        {
            m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
            AppManager.GetMainActivity().GoogleGamesSave();
        }
        else
            GooglePlayGameService.Login();
    }
    
    static public void googleLoad()
    {
    	Message msg = new Message();
        msg.what = HANDLER_GOOGLELOAD;
        AppActivity.m_NativeHandler.sendMessage(msg);  	
    }
    static public void _googleLoad()
    {
    	// Same order as _googleSave: the pending load survives only when a login has to start
    	// first.
    	m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_LOAD;
        if(GooglePlayGameService.isLogin() == true)
        {
            m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
            AppManager.GetMainActivity().GoogleGamesLoad();
        }
        else
            GooglePlayGameService.Login();	
    }
    
    
    static public native void nativeCallLoadGoogle(byte[] saveData);
	
	static public void CallAchievement()
	{
		Message msg = new Message();
		msg.what = HANDLER_CALLACHIEVEMENT;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	
	static public void _CallAchievement()
	{
		// Recorded first so a login started here leads to openAchievement from successGoogleLogin.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_ACHIEVE;
		if (GooglePlayGameService.isLogin() == true)
			openAchievement();
		else
			GooglePlayGameService.Login();
	}
	static public void openAchievement()
	{
		GooglePlayGameService.ShowAchievement();
		// Resetting here covers both paths into this method, direct and after login.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	
	static public void SendAchievement(int iAchievement, int iValue)
	{
		Message msg = new Message();
		msg.what = HANDLER_SENDACHIEVEMENT;
		msg.obj = new SendAchievementMessage(iAchievement, iValue);
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	static public void _SendAchievement(Message msg)
	{
		if(GooglePlayGameService.isLogin() == true)
		{
			SendAchievementMessage sendMsg =(SendAchievementMessage) msg.obj;
			int iAchieveIndex = sendMsg.iIndex;
			int iValue = sendMsg.iValue;
			// iAchieveIndex must be a valid index into D.achieveList, or this lookup throws before
			// any check on the ID.
			String sAchieveID = D.achieveList[iAchieveIndex].sAchieveId;
			boolean bUnlock = D.achieveList[iAchieveIndex].bUnlock;
			if((sAchieveID != null) && (sAchieveID.isEmpty() == false))
			{
				// Entries flagged bUnlock are unlocked outright; the others advance by iValue
				// steps.
				if(bUnlock)
				{
					GooglePlayGameService.RegisterAchievementUnlock(sAchieveID);
				}
				else
				{
					GooglePlayGameService.RegisterAchievementStep(sAchieveID, iValue);
				}
			}
				
		}
	}
	
    static public native void nativeAchieveSyncComplete(int iAchieveIndex, int iUnlocked);
	static public void SyncAchievementSteps()
	{
		GooglePlayGameService.LoadAchievements(new CompleteListener() {
			public void onComplete() {
				// Reports every entry of D.achieveList as 1 for unlocked or 0 for locked.
				for(int i=0;i<D.achieveList.length;i++)
				{
					boolean bUnlock = GooglePlayGameService.GetCurrentUnlockState(D.achieveList[i].sAchieveId, false);
					nativeAchieveSyncComplete(i, bUnlock ? 1 : 0);
				}
				// After the per-entry reports, index -1 with 0 marks the end of the sync for the
				// engine.
				nativeAchieveSyncComplete(-1, 0);
			}
		});
	}
	
	

	/**
	 * Carries a leaderboard index and score through msg.obj, since one Message object field must
	 * hold both values.
	 */
	static class SendLeaderBoardMessage
	{
		public int iIndex;
		public long llScore;
		public SendLeaderBoardMessage(int _iIndex, long _llScore)
		{
			iIndex = _iIndex;
			llScore = _llScore;
		}
	}
	/**
	 * Carries an achievement index and step value through msg.obj for _SendAchievement.
	 */
	static class SendAchievementMessage
	{
		public int iIndex;
		public int iValue;
		public SendAchievementMessage(int _iIndex, int _iValue)
		{
			iIndex = _iIndex;
			iValue = _iValue;
		}
	}
	
	// =========================================
	// = 파이어 베이스 시작하기 //
	// =========================================
	static public void StartFireBase()
	{
		Message msg = new Message();
		msg.what = HANDLER_STARTFIREBASE;
		AppActivity.m_NativeHandler.sendMessage(msg);
	}
	
	static public void _StartFireBase()
	{
		// Firebase is initialised before analytics, dynamic links and Crashlytics are used, since
		// those instances come from the initialised app.
		FirebaseApp.initializeApp(AppManager.GetMainContext());		
		FirebaseAnalytics.getInstance(AppManager.GetMainContext()).setAnalyticsCollectionEnabled(true);
		
		Intent intent = AppManager.GetMainActivity().getIntent();
		// The dynamic link is requested from the intent that launched the main activity.
		FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
		
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
		
		Activity mainActivity = AppManager.GetMainActivity();
		// Token retrieval and auto-init are posted to the UI thread, while remote_config below is
		// started right away on the current thread.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	            // Start with FCM library
	            FirebaseMessaging.getInstance().getToken()
	                    .addOnCompleteListener(new OnCompleteListener<String>() {
	                        @Override
	                        public void onComplete(Task<String> task) {
	                            // A failed token request is ignored; nothing is retried here.
	                            if (!task.isSuccessful()) {
	                                return;
	                            }

	                            // Log without exposing the token itself
	                            Log.d("FCM", "FCM token : ===============> received");
	                        }
	                    });
				runtimeEnableAutoInit();
			}
		});
		remote_config();
	}
	
	static public void runtimeEnableAutoInit() {
		// Turns on messaging auto-init, then logs a Session_start analytics event with no
		// parameters.
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
		FirebaseAnalytics.getInstance(AppManager.GetMainContext()).logEvent("Session_start", null);

    }
	public static void fbEvent(final String sEventName, final Bundle bundle) 
	{
		// Events are logged on the UI thread; bundle may be null, as SendFBEventPage passes it.
		AppManager.GetMainActivity().runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				FirebaseAnalytics.getInstance(AppManager.GetMainContext()).logEvent(sEventName, bundle);
			}
		});
    }
	
    public  static void SendFBEventPage(final String sEventName) 
    {
    	G.fbEvent(sEventName, null);
    }
    
    public  static void SendFBEventPage(String sEventName, int iPage)
    {
    }
    
    public static void remote_config() 
    {     
    	final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// 3600 seconds is one hour, so fetches within an hour of the last one reuse the cached
		// values.
		final long cacheExpiration = 3600;
		
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults come from the remote_config_defaults XML resource, so keys such as ad_AB have a
        // value even before any fetch.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        
        
        // The value is read once the fetched config has been activated. The listener is tied to
        // the main activity, so it is removed if the activity stops before that.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(AppManager.GetMainActivity(), new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                    String testAB = mFirebaseRemoteConfig.getString("ad_AB");
                    
                    // The fetched string goes to Ads, where getABTestValue later reads the
                    // resulting m_iAdsABValue.
                    Ads.GetInstance().setAdsABValue(testAB);
                    
                    Log.d("dalrilio remote_config", "remote_config testAB : ===============>" + testAB);
                    
                }
            });
    }
    
    public static void AskNotificationPermission()
    {
    	// Only posts the request code; no argument is carried in the message.
    	Message msg = new Message();
    	msg.what = HANDLER_SET_NOTIFICATIONS_PERMISSION;
    	AppActivity.m_NativeHandler.sendMessage(msg);    
    }
    
}
