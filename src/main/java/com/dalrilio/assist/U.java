/*
 * A lazily created singleton of helpers that reach Android through AppManager's stored activity,
 * so each works only after AppActivity.onCreate has stored it.
 */
package com.dalrilio.assist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dalrilio.framework.AppManager;

import java.util.Locale;

/**
 * Small helpers on the main activity: strings, installed packages, the browser, toasts and the
 * device's country and language.
 */
public class U {
    private static U m_instance;

    public static U GetInstance() {
        if (m_instance == null)
            m_instance = new U();
        return m_instance;
    }

    private U() {
    }

    public boolean IsStringEmptyOrNull(String str) {
        return str == null || str.isEmpty();
    }

    public boolean CheckInstallPackage(String sPackage) {
        // A null or empty name counts as not installed, without asking the PackageManager.
        if (IsStringEmptyOrNull(sPackage)) return false;
        try {
            // A package that is not installed makes this throw NameNotFoundException, which
            // becomes false; flags 0 ask for no extra details.
            AppManager.GetMainContext().getPackageManager().getPackageInfo(sPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void CallWebBrowser(String sUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
        // Started from the activity itself, so the intent needs no new-task flag.
        AppManager.GetMainActivity().startActivity(intent);
    }

    public void ToastMessage(String str) {
        Toast.makeText(AppManager.GetMainContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 0 for Korea, 1 for any other country.
     */
    public int getCountry() {
        // Example: a default locale of ko_KR gives 0, en_US gives 1, and a locale with no country
        // gives 1.
        return "KR".equals(Locale.getDefault().getCountry()) ? 0 : 1;
    }

    /**
     * 0 for Korean, 1 for any other language.
     */
    public int getLanguage() {
        // Compares only the language part, so ko with any country gives 0.
        return "ko".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
    }
}
