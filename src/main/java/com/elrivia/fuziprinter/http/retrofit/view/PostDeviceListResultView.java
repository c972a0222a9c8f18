package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 设备列表: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDeviceListResultView {
    void errorDeviceList(String message);
    void successDeviceList(BaseBean body);
}
