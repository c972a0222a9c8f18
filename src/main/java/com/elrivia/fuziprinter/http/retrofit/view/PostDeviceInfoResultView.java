package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 设备详情: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDeviceInfoResultView {
    void errorDeviceInfo(String message);
    void successDeviceInfo(BaseBean body);
}
