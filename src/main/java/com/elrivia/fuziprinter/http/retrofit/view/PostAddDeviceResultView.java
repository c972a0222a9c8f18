package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 添加设备: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostAddDeviceResultView {
    void errorAddDevice(String message);
    void successAddDevice(BaseBean body);
}
