/*
 * Application subclass that installs MultiDex and Tinker when the base context attaches. In
 * onCreate it stores itself and its application context in static fields, then runs a fixed chain
 * of process-wide setup: crash reporting, environment selection, routing, logging, device info,
 * refresh widgets, activity tracking, QR display, a background service, the analytics session,
 * referrer tracking and the X5 web core. Other code reaches the process-wide instance through the
 * static getters, which return null until onCreate has run.
 */
package com.selrelor.meidian.wc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.selrelor.meidian.wc.analytics.PageTracker;
import com.selrelor.meidian.wc.router.LoginInterceptor;
import com.selrelor.meidian.wc.service.KeepLiveService;
import com.selrelor.meidian.wc.tracking.PageReferrer;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.DeviceInfo;
import com.selrelor.meidian.wc.utils.EnvManager;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.CarHeader;
import com.selrelor.meidian.wc.widget.NormalFooter;
import com.lzh.nonview.router.RouterConfiguration;
import com.lzh.router.RouterRuleCreator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class WCApplication extends Application {

    /**
     * Both statics are written in onCreate before init() runs, so setup steps such as
     * startKeepLiveService can already use sInstance.
     */
    private static WCApplication sInstance;
    private static Context context;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs first so classes in secondary dex files can load before Tinker or
        // any later code needs them.
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        context = getApplicationContext();
        init();
    }

    /**
     * Steps run one after another on the main thread; initXLog runs before the closing XLog.i, so
     * that message uses the configured tag and printers.
     */
    private void init() {
        initBugly();
        initEnvironment();
        initRouter();
        initXLog();
        intiPush();
        initRefreshLayout();
        initActivityLifeManager();
        ZXingLibrary.initDisplayOpinion(this);
        startKeepLiveService();
        PageTracker.startSession();
        PageReferrer.getInstance().init(this);
        initTBS();
        XLog.i("WCApplication onCreate");
    }

    public static WCApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return context;
    }

    private void initEnvironment() {
        EnvManager.getInstance().setEnv(UserPrefs.getInstance().getEnvironment());
    }

    private void initRouter() {
        RouterConfiguration.get().addRouteCreator(new RouterRuleCreator());
        RouterConfiguration.get().setInterceptor(LoginInterceptor.getInstance());
    }


    private void initTBS() {

        // Only onViewInitFinished does anything: it logs whether X5 view initialization succeeded,
        // while the core-init callback is empty.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("WCApplication", " onViewInitFinished is " + arg0);
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);

    }


    private void initXLog() {
        // Logs at every level under the tag WC_LOG to both logcat and files in /sdcard/wclog/.
        // DateFileNameGenerator names each file by date, and NeverBackupStrategy never rolls a
        // file over.
        com.elvishew.xlog.LogConfiguration config = new com.elvishew.xlog.LogConfiguration.Builder()
                .logLevel(LogLevel.ALL) // 指定日志级别
                .tag("WC_LOG") // 指定 TAG
                .build(); // 创建日志配置对象

        com.elvishew.xlog.printer.AndroidPrinter xLogPrinter = new com.elvishew.xlog.printer.AndroidPrinter();


        com.elvishew.xlog.printer.file.FilePrinter filePrinter = new com.elvishew.xlog.printer.file.FilePrinter.Builder("/sdcard/wclog/")
                .fileNameGenerator(new com.elvishew.xlog.printer.file.naming.DateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .build();

        // 初始化 XLog
        XLog.init(LogLevel.NONE);
        XLog.init(config, xLogPrinter, filePrinter);
    }


    private void intiPush() {//初始化推送
        DeviceInfo.init(this);
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new CarHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new NormalFooter(context);
            }
        });
    }

    private void initActivityLifeManager() {
        ActivityTracker.register(this);
    }

    private void startKeepLiveService() {
        try {
            // Any exception from startService is logged at debug level and swallowed, so
            // PageTracker.startSession, PageReferrer init and initTBS still run afterwards.
            startService(new Intent(sInstance, KeepLiveService.class));
        } catch (Exception e) {
            XLog.d(e.getMessage());
        }
    }
}
