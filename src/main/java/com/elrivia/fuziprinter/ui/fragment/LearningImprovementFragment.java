/*
 * Shows a web page inside a fragment, with a progress bar that tracks its loading. onCreateView
 * inflates the layout, binds the views with ButterKnife, and then calls initView, which configures
 * the WebView and starts loading a fixed URL. The webViewClient and webChromeClient fields are
 * created by field initializers before any lifecycle method runs, so they already exist when
 * initWeb attaches them. The progress bar is shown when a page starts, updated as the page loads,
 * and hidden when it finishes. Back presses step through the WebView's history first, and
 * onDestroyView destroys the WebView.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.base.IFragment;
import com.elrivia.fuziprinter.ui.callback.FragmentBackHandler;

//学情提升
public class LearningImprovementFragment extends BaseFragment implements IFragment, FragmentBackHandler {

    /**
     * Set by ButterKnife.bind in onCreateView through LearningImprovementFragment_ViewBinding, and
     * null before that call.
     */
    @BindView(R.id.learning_improvementweb_webView)
    WebView mWebView;
    @BindView(R.id.learning_improvementweb_progressBar)
    ProgressBar mProgressBar;

    private String mParam2;

    private WebSettings webSetting;


    /**
     * No argument Bundle is set, so the fragment depends on no saved arguments.
     */
    public static LearningImprovementFragment newInstance() {
        LearningImprovementFragment fragment = new LearningImprovementFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_learning_improvement, container, false);
        // Binding has to happen before initView, because initWeb and both client callbacks use
        // mWebView and mProgressBar.
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        return view;
    }


    @Override
    public void initView(View view) {
        initWeb();
    }

    private void initWeb() {

        // 开启JavaScript支持
        webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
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
        // LOAD_NO_CACHE makes each load go to the network rather than the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both client objects are built by field initializers, so they are non-null here even
        // though they are declared after this method.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        if (mWebView != null) {
            mWebView.loadUrl("https://www.wjx.cn/vm/ezsm0zF.aspx#");
        }

        // createInstance has to run before getInstance. sync then writes the WebView cookies to
        // persistent storage.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();


    }
    //Web access callback is enabled to prevent jumping to the browser
    WebViewClient webViewClient = new WebViewClient() {
        // Runs at the start of each page load, redirects included, so the bar reappears for each
        // navigation.
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            mProgressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // INVISIBLE hides the bar but keeps its layout space, so the page does not shift when
            // loading ends.
            mProgressBar.setVisibility(View.INVISIBLE);
            super.onPageFinished(webView, s);
        }

        // Returning false for every URL lets this WebView load it, so followed links enter the
        // history that onBackPressed walks.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return false;
        }


    };


    /**
     * Only onProgressChanged adds behaviour. The other two overrides just defer to the default
     * handling.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // i is the load percentage from 0 to 100. An exception from the bar is printed and
            // swallowed, so the superclass callback still runs.
            try {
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
    };


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // destroy releases the WebView's resources before the base class tears the view down.
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press after stepping one page back. False hands the
        // press to the caller when the WebView has no history.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }


}
