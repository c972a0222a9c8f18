package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 设备成员列表: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDevicePersionResultView {
    void errorDevicePerson(String message);
    void successDevicePerson(BaseBean body);
}
