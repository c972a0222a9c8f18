/*
 * Picks the address to open and stores it as the "http" extra before super.onCreate runs, so the
 * parent sees it while it is being created.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 音乐服务WebView界面：打开"custom_url"（设备的音乐服务地址），没有时打开"tag"（登录页地址），
 * 其余同ShopWebViewActivity
 */
public class MusicWebViewActivity extends ShopWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String http = getIntent().getStringExtra("custom_url");
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to "tag".
        getIntent().putExtra("http", TextUtils.isEmpty(http) ? getIntent().getStringExtra("tag") : http);
        super.onCreate(savedInstanceState);
    }
}
