/*
 * Initialises logging, ShareSDK and Bugly crash reporting when the application process starts. It
 * also keeps static references to the application, so other code can reach it and check whether
 * the UI language is Chinese.
 */
package com.galrorio.babybracelet;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.Log.LogCollector;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LogCollector.setDebugMode(G.isDebugModel);
        LogCollector.init(getApplicationContext());

        ShareSDK.initSDK(this,"SHARESDK_APP_KEY");
        instance=this;

        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
    }

    /**
     * Returns the instance stored in onCreate, so it gives null if called before the Application
     * has been created.
     */
    public static App getInstance() {
        return instance;
    }

    private static App instance;
    /**
     * Reads the locale through the context stored in onCreate, so it must not run before then. It
     * returns true for any language code ending in "zh".
     */
    public static boolean isZh() {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }
}
