/*
 * Sets up the app process: it installs MultiDex, keeps itself and its application context in
 * static fields, and starts the libraries the rest of the code relies on. attachBaseContext runs
 * first, then onCreate initializes xUtils, EasyBLE and SharedPreferencesUtil. It starts Bugly,
 * UpdateAppUtils, PDFBox and IFlyHome only when AppConfig.getFirstStartApp() returns true. The
 * WeChat and QQ SDK objects are made on demand through getWX and getTencent. Two static flags for
 * the printer frame state are shared process-wide through their setters.
 */
package com.elrivia.fuziprinter.application;

import android.app.Application;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.ScanConfiguration;
import cn.wandersnail.ble.ScannerType;
import cn.wandersnail.commons.poster.ThreadMode;

import com.iflytek.home.sdk.IFlyHome;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.CrashHandler;
import com.elrivia.fuziprinter.utils.SharedPreferencesUtil;

import org.xutils.x;

import update.UpdateAppUtils;

public class BaseContent extends Application {

    /**
     * Holds the application context, set in onCreate, so getContext returns null before that.
     */
    private static Context mContext;

    private CrashHandler mCrashHandler;

    /**
     * Set at the start of onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static BaseContent instance;

    /**
     * Log tag used by the first-start messages in onCreate.
     */
    private static String TAG = BaseContent.class.getSimpleName();

    static {
        //设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Runs once when the class loads, before onCreate, so SmartRefreshLayout has its
            // default footer creator before any layout is inflated.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典 Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Static access to the single Application object; callers running before onCreate get null.
     */
    public static BaseContent getInstance() {
        return instance;
    }

    //讯飞家的AI的SDK
    private IFlyHome iFlyHome;
    /**
     * Created lazily by getWX and reused after that.
     */
    private IWXAPI api;
    /**
     * Replaced with a new Tencent instance on every getTencent call.
     */
    private Tencent tencent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load when
        // onCreate's library setup touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are set before any library setup, so static getters already work
        // if code reaches them during that setup.
        instance = this;
        mContext = getApplicationContext();


        //XUtils网络请求框架====================================================================================
        x.Ext.init(this);
        x.Ext.setDebug(false);


        //BLE          init
        ScanSettings scanSettings = new ScanSettings.Builder()
                // 设置均衡扫描模式
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .build();
        // Each scan runs for 8000 ms, which is 8 seconds. It also reports devices the system
        // already has connected, and it accepts BLE devices only.
        ScanConfiguration configuration = new ScanConfiguration()
                .setScanSettings(scanSettings)
                .setScanPeriodMillis(8000)
                .setAcceptSysConnectedDevice(true)
                .setOnlyAcceptBleDevice(true);
        // Callback methods default to the main thread, and observers need no annotation; setup is
        // done before getInstance() is used on the next lines.
        EasyBLE.getBuilder()
                .setScanConfiguration(configuration)
                .setScannerType(ScannerType.LE)
                .setObserveAnnotationRequired(false)
                .setMethodDefaultThreadMode(ThreadMode.MAIN)
                .build();
        EasyBLE.getInstance().setLogEnabled(true);
        // Initialized with the Application itself rather than an Activity, so it is not tied to
        // any screen's lifecycle.
        EasyBLE.getInstance().initialize(this);

        // Called for its setup side effect; the returned instance is not kept.
        SharedPreferencesUtil.getInstance(mContext);


        // When getFirstStartApp() returns false, this launch is treated as the first and the SDK
        // setup is skipped; it happens on a later start that returns true.
        if (!AppConfig.getFirstStartApp()) {
            Log.e(TAG,"第一次启动，不初始化");
            //第一次启动
        } else {
            Log.e(TAG,"非第一次启动，初始化");
            //	BUG监控平台    =====     Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

            //更新SDK   =======================================================================================
            UpdateAppUtils.init(mContext);
            //PDFBOX
            PDFBoxResourceLoader.init(getApplicationContext());
            // Only assigned in this branch, so on a first launch getiFlyHome returns null.
            iFlyHome = IFlyHome.INSTANCE;
            iFlyHome.init(getApplicationContext(), "YOUR_IFLYHOME_CLIENT_ID", IFlyHome.LoginWay.STANDARD);
        }
    }

    public IFlyHome getiFlyHome() {
        return iFlyHome;
    }

    public void setiFlyHome(IFlyHome iFlyHome) {
        this.iFlyHome = iFlyHome;
    }

    /**
     * Uses the application context and a provider authority made from the application ID plus
     * ".provider"; each call builds a new instance.
     */
    public Tencent getTencent(Context context) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), com.elrivia.fuziprinter.BuildConfig.APPLICATION_ID + ".provider");

        return tencent;
    }

    /**
     * The first call creates the API and registers the app ID; later calls return the same object
     * without registering again.
     */
    public IWXAPI getWX(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseContent.this, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
        }
        return api;
    }

    public static Context getContext() {
        return mContext;
    }

    //打印机FA13帧：打印完成 / 缺纸
    private static boolean isSuccess;
    private static boolean isFail;

    /**
     * Static, so every caller in the process shares one value rather than one per instance.
     */
    public static void setIsSuccess(boolean isSuccess) {
        BaseContent.isSuccess = isSuccess;
    }

    public static void setIsFail(boolean isFail) {
        BaseContent.isFail = isFail;
    }

}
