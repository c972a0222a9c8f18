package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 第三方登录: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostOtherLoginResultView {
    void errorOtherLogin(String message);
    void successOtherLogin(BaseBean body);
}
