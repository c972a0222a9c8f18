/*
 * Shows the page named by the "http" extra in a WebView while polling the server for the
 * authorization status of the printer identified by serial and wifiName. initView loads the page,
 * starts a Timer that sends a status query 3 s after start and then every 5 s, and starts a
 * 150-second countdown that finishes the screen with result 1. successPrinterStatus stops both
 * when status 2 arrives, posts RefreshDefaultDeviceEvent and opens MainActivity. Login-expired
 * codes stop polling, clear the token and open LoginActivity. onDestroy releases the presenter,
 * both timers and the WebView.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PrinterAuthActivity extends BaseActivity implements PostPrinterStatusResultView {

    private static String TAG = PrinterAuthActivity.class.getSimpleName();
    private String http;
    private String serial;
    private String wifiName;
    private PostPrinterStatusResultPresenter postPrinterStatusResultPresenter;
    private WebView webView;
    private WebSettings webSetting;
    private ProgressBar mProgressBar;
    /**
     * Static, so it is shared by every instance; countDownExit cancels any existing countdown
     * first, so a newer screen's countdown replaces an older one.
     */
    private static CountDownTimer countDownTimer = null;
    /**
     * Created lazily in openTimer and reset to null by cancelTimer, together with timerTask.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_auth);

        Intent intent = getIntent();
        //页面链接
        http = intent.getStringExtra("http");
        //序列号
        serial = intent.getStringExtra("serial");
        //连接打印机网络的名称
        wifiName = getIntent().getStringExtra("wifiName");
        // The extras must be read before initView, because the page load and the polling task both
        // use these fields.
        initView();
    }

    private void initView() {
        postPrinterStatusResultPresenter = new PostPrinterStatusResultPresenterImpl(this);

        webView = findViewById(R.id.webView);
        initWeb();
        mProgressBar = findViewById(R.id.progressBar);

        // Polling and the exit countdown start together; status 2 stops both, while the
        // countdown's end closes the screen.
        openTimer();
        countDownExit();
    }

    @Override
    public void errorPrinterStatus(String error) {
        // Network or transport failure: the timer is not cancelled, so the next scheduled poll
        // still runs.
        Log.e(TAG,"打印机授权失败："+error);
        showToast("授权失败，请重试");
    }

    @Override
    public void successPrinterStatus(BaseBean baseBean) {
        PrinterStatusBean printerStatusBean = (PrinterStatusBean) baseBean;
        Log.e(TAG, "授权数据：" + printerStatusBean.toString());
        if (printerStatusBean.getCode().equals("1")) {
            Log.d(TAG, "打印机授权状态：" + printerStatusBean.getData().getStatus());
            // Status 2 ends the wait. Other statuses are ignored, and the next poll tries again.
            // Status 2 stops polling and the exit countdown.
            if (printerStatusBean.getData().getStatus() == 2) {//目标状态
                cancelTimer();
                cancelCountDown();
                //通知刷新默认打印机
                EventBus.getDefault().post(new RefreshDefaultDeviceEvent(10));
                showToast("授权成功");
                //进入首页
                startActivity(new Intent(this,MainActivity.class));
            }
        } else if (printerStatusBean.getCode().equals("-201") || printerStatusBean.getCode().equals("-202") || printerStatusBean.getCode().equals("-203") || printerStatusBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            cancelTimer();
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = printerStatusBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG,"打印机授权失败："+msg);
                showToast(msg);
            } else {
                showToast("授权失败，请重试");
                Log.e(TAG,"打印机授权失败");
            }
        }
    }

    /**
     * 开启查询定时器
     */
    private void openTimer() {
        // The null checks make repeated calls reuse the existing Timer and schedule the task only
        // once, since a TimerTask may be scheduled at most once.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("serial", serial);
                    params.put("wifi_name", wifiName);

                    // Runs on the Timer's background thread and reads the token fresh on each run,
                    // so a changed token takes effect on the next poll.
                    postPrinterStatusResultPresenter.postPrinterStatusResule(AppConfig.getToken(), params);
                }
            };
            // First query at 3 s, then every 5 s (3, 8, 13, … 148 s), which gives 30 queries
            // inside the 150 s countdown.
            timer.schedule(timerTask, 3000, 5000);
        }
    }

    /**
     * 销毁定时器
     */
    private void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so both fields are nulled and openTimer would
            // build new ones.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView web, String url) {
            // Returning false lets this WebView load every navigation itself instead of handing it
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            try {
                // Copies the page-load progress (0–100) onto the progress bar.
                mProgressBar.setProgress(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }
    };

    private void initWeb() {

        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持和js互动
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Every load is fetched from the network, not from the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webViewClient);
        //增加 js监听
        webView.setWebChromeClient(webChromeClient);
        // With an empty URL only a toast is shown and no page loads; polling and the countdown
        // still start afterwards in initView.
        if (webView != null) {
            if (TextUtils.isEmpty(http)) {
                showToast("授权有误，请重新认证");
            } else {
                webView.loadUrl(http);
            }
        }
        // Creates the cookie sync manager for this context and syncs once, right after the page
        // load is requested.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 开启定时退出倒计时
     */
    private void countDownExit() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 2 * 60 * 1000 + 30000 = 150000 ms (150 s), ticking every 1000 ms; ticks only log the
        // remaining time.
        countDownTimer = new CountDownTimer(2 * 60 * 1000 + 30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔countDownInterval毫秒会回调一次onTick()方法
                Log.d(TAG,"millisUntilFinished："+millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Log.e(TAG,"授权失败，倒计时返回");
                // Calling countDownExit here cancels the finished timer and starts a fresh 150 s
                // one before finish; onDestroy's cancelCountDown then stops that one.
                countDownExit();
                //设置返回结果并退出
                setResult(1);
                // Result code 1 is set before finishing, so the launching activity receives it
                // when the wait runs out.
                finish();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 使用webView返回代码
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; the default handling (closing the screen)
        // applies only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG,"onDestroy");
        // Releases the presenter and stops the countdown and polling before the WebView is
        // destroyed and cleared.
        postPrinterStatusResultPresenter.onDestory();
        cancelCountDown();
        cancelTimer();

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
