package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrivia.fuziprinter.R;

/**
 * 音乐服务WebView界面：打开"custom_url"（设备的音乐服务地址），没有时打开"tag"（登录页地址）
 */
public class MusicWebViewActivity extends BaseActivity {
    private static String TAG = MusicWebViewActivity.class.getSimpleName();
    private WebView webView;
    private WebSettings webSetting;
    private ProgressBar mProgressBar;
    private String http;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        http = getIntent().getStringExtra("custom_url");
        if (TextUtils.isEmpty(http)) {
            http = getIntent().getStringExtra("tag");
        }
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progressBar);
        initWeb();
    }

    private void initWeb() {
        webSetting = webView.getSettings();
        // 开启Javascript使用
        webSetting.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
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
        //设置 缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        //加载需要显示的网页
        if (webView != null) {
            if (!TextUtils.isEmpty(http)) {
                webView.loadUrl(http);
            }
        }
        // cookies 管理者
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return false;
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            mProgressBar.setProgress(i);
            super.onProgressChanged(webView, i);
        }
    };

    /**
     * 设置返回键监听，实现webview的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//点击返回按钮的时候判断有没有上一页
            if (webView != null && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
