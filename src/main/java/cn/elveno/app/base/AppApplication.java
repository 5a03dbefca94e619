/*
 * Sets up process-wide services when the process starts and exposes shared objects through a
 * static handle. onCreate stores the instance first, then installs the RxJava error handler, then
 * sets up Bugly crash reporting, the WeChat API, default pull-to-refresh views, component init,
 * JPush, Umeng, the Qiyu Unicorn SDK, a per-process WebView directory and a stored device UUID.
 * The WeChat API and four typefaces are built lazily on their first getter call and cached after
 * that. getResources pins the font scale to 1, so system text-size settings do not resize the UI.
 */
package cn.elveno.app.base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Objects;
import java.util.UUID;

import unnamed.AppInfo;
import unnamed.ComponentInitializer;
import unnamed.DisplayUtil;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PreferenceHelper;
import unnamed.QiyuCallback;

public final class AppApplication extends Application {

    /**
     * Set at the start of onCreate and read through Companion.getInstance, which throws until
     * then.
     */
    public static AppApplication instance;
    public static String processName;
    /**
     * Both static names refer to the same Companion object, so either one reaches the same
     * accessors.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    /**
     * Starts at -1 and keeps that value until setActiveCount stores another.
     */
    public static int activeCount = -1;

    public static AppApplication getInstance() {
        return Companion.getInstance();
    }

    public static AppApplication getApp() {
        return Companion.getApp();
    }

    public static int getActiveCount() {
        return Companion.getActiveCount();
    }

    public static void setActiveCount(int activeCount) {
        Companion.setActiveCount(activeCount);
    }

    public static void setProcessName(String processName) {
        Companion.setProcessName(processName);
    }

    /**
     * Each Lazy runs its initializer on the first getValue call and returns the cached result
     * afterward. The font loaders read assets through getApp, so they must not be touched before
     * onCreate sets instance.
     */
    public final Lazy wxApi;
    public final Lazy zhanghaishanFont;
    public final Lazy zhengkuFont;
    public final Lazy feichiFont;
    public final Lazy shishangFont;

    public AppApplication() {
        wxApi = LazyKt.lazy(new Function0<IWXAPI>() {
            @Override
            public IWXAPI invoke() {
                // Uses the same WX_APP_ID manifest meta-data value that onCreate later registers.
                return WXAPIFactory.createWXAPI(AppApplication.this, AppInfo.INSTANCE.getMetaString("WX_APP_ID"));
            }
        });
        zhanghaishanFont = LazyKt.lazy(ZhanghaishanFontLoader.INSTANCE);
        zhengkuFont = LazyKt.lazy(ZhengkuFontLoader.INSTANCE);
        feichiFont = LazyKt.lazy(FeichiFontLoader.INSTANCE);
        shishangFont = LazyKt.lazy(ShishangFontLoader.INSTANCE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the init calls: initQiyu passes instance to QiyuCallback, and
        // anything reaching getApp would throw while it is null.
        instance = this;
        initRxErrorHandler();
        initBugly();
        // Calling getWxApi here forces the lazy API object to be created before the app id is
        // registered.
        getWxApi().registerApp(AppInfo.INSTANCE.getMetaString("WX_APP_ID"));
        initSmartRefresh();
        ComponentInitializer.init(this);
        initJPush();
        initUmeng();
        initQiyu();
        initWebViewSuffix();
        initUuid();
    }

    public final void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorLogger.INSTANCE);
    }

    public final void initBugly() {
        String processName = DisplayUtil.INSTANCE.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getApplicationContext());
        // Crash upload is switched on only for the main process or an unreadable name. A process
        // named like "package:push" differs from the package name, so the flag is false there.
        userStrategy.setUploadProcess(processName == null || Objects.equals(processName, AppInfo.INSTANCE.getPackageName()));
        CrashReport.initCrashReport(
                getApplicationContext(),
                AppInfo.INSTANCE.getMetaString("BUGLY_APP_ID"),
                AppInfo.INSTANCE.getMetaBoolean("is_debug"),
                userStrategy
        );
    }

    public final void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Any scale other than 1, for example 1.3 from large system text, is reset to 1 and
            // written back, so sp sizes render as they would at the default scale.
            if (res.getConfiguration().fontScale != 1f) {
                Configuration configuration = res.getConfiguration();
                configuration.fontScale = 1f;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public final void initQiyu() {
        Unicorn.init(this, AppInfo.INSTANCE.getMetaString("QIYU_APP_KEY"), createQiyuOptions(), new QiyuCallback(instance));
    }

    public final void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ClassicsFooterCreator.INSTANCE);
    }

    public final void initUuid() {
        // A new random UUID is stored only when the saved value is null or empty, so the same id
        // survives later launches.
        CharSequence uuid = PreferenceHelper.INSTANCE.getString2("FLAG_UUID", "FLAG_UUID");
        if (uuid == null || uuid.length() == 0) {
            PreferenceHelper.INSTANCE.putValue("FLAG_UUID", "FLAG_UUID", UUID.randomUUID().toString());
        }
    }

    public final void initUmeng() {
        UMConfigure.init(this, AppInfo.INSTANCE.getMetaString("UMENG_APPKEY"), UMConfigure.sChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        //页面数据采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public final YSFOptions createQiyuOptions() {
        // SDK notifications are switched off before the options are built.
        Unicorn.toggleNotification(false);
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.uiCustomization = new UICustomization();
        options.uiCustomization.titleCenter = true;
        options.statusBarNotificationConfig = null;
        return options;
    }

    public final void initWebViewSuffix() {
        // From API 28, WebView data directories cannot be shared by several processes of one app.
        // Each non-main process therefore gets a suffix from its own name, while the main process
        // and an unreadable name keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = DisplayUtil.INSTANCE.getProcessName(android.os.Process.myPid());
            if (processName != null && !Objects.equals(AppInfo.INSTANCE.getPackageName(), processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public final Typeface getFeichiFont() {
        return (Typeface) feichiFont.getValue();
    }

    public final IWXAPI getWxApi() {
        return (IWXAPI) wxApi.getValue();
    }

    public final Typeface getShishangFont() {
        return (Typeface) shishangFont.getValue();
    }

    public final Typeface getZhanghaishanFont() {
        return (Typeface) zhanghaishanFont.getValue();
    }

    public final Typeface getZhengkuFont() {
        return (Typeface) zhengkuFont.getValue();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Throws UninitializedPropertyAccessException when called before onCreate has stored the
         * instance.
         */
        public final AppApplication getInstance() {
            AppApplication application = AppApplication.instance;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            }
            return application;
        }

        public final AppApplication getApp() {
            return getInstance();
        }

        public final int getActiveCount() {
            return AppApplication.activeCount;
        }

        public final String getProcessName() {
            return AppApplication.processName;
        }

        public final void setProcessName(String processName) {
            AppApplication.processName = processName;
        }

        public final void setActiveCount(int activeCount) {
            AppApplication.activeCount = activeCount;
        }
    }
}
