/*
 * Shows one help article. It reads the title and the HTML body from the launching intent and
 * renders the body in a WebView under a top bar that carries the title. onCreate binds the
 * annotated WebView and reads both extras before initView runs, because initView uses the title
 * and the body right away.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.zzhoujay.richtext.RichText;

/**
 * 类名：使用帮助详情 Activity
 *
 */
public class HelpDetailsActivity extends BaseActivity implements View.OnClickListener{
    private String helpDetails;
    /**
     * The binding class fills this field by assigning it directly, which is why it isn't private.
     * It stays null until ButterKnife.bind runs.
     */
    @BindView(R.id.webView)
    WebView webView;
    private TextView mTvHelpDetails;
    private String title;

    //标题栏
    private QMUITopBarLayout mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);
        // This must come after setContentView, because the binding finds the WebView in the
        // inflated layout.
        ButterKnife.bind(this);
        Intent intent =getIntent();
        // Either extra is null if the launching intent didn't carry it.
        helpDetails=intent.getStringExtra("helpDetails");
        title = intent.getStringExtra("title");
        initView();
    }

    private void initView() {
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView title1 = mTopBar.setTitle(title);
        title1.setTextColor(ContextCompat.getColor(this, R.color.black));
        title1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 返回按钮
        QMUIAlphaImageButton imageButton = mTopBar.addLeftImageButton(R.mipmap.icon_left,
                R.mipmap.icon_left);
        imageButton.setOnClickListener(v -> finish());
        mTvHelpDetails= findViewById(R.id.tv_help_details);
        settingWebView();
        // With a null base URL, the page loads as about:blank. getHtmlData wraps the body before
        // it is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, getHtmlData(helpDetails), "text/html", "utf-8", null);
    }

    /**
     * 加载html,手机阅读优化排版
     */
    private String getHtmlData(String bodyHTML) {
        // The head sets the viewport to the device width with user scaling off, stretches every
        // image to full page width with proportional height, and removes all margins. A null body
        // is joined as the literal text "null".
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void settingWebView() {
        // JavaScript is enabled and every way to zoom is disabled, which matches the non-scalable
        // viewport that getHtmlData sets.
        WebSettings webSettings = webView.getSettings();
        //javaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //cleanMardown
        RichText.clear(this);
        super.onDestroy();
    }
}
