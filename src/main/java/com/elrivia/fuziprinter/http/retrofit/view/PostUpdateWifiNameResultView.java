package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 更新设备WiFi名: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostUpdateWifiNameResultView {
    void errorUpdateWifiName(String message);
    void successUpdateWifiName(BaseBean body);
}
