package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 个人信息: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostMyInfoResultView {
    void errorMyInfo(String message);
    void successMyInfo(BaseBean body);
}
