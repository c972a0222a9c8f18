package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 手机号登录: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPhoneLoginResultView {
    void errorPostPhoneLogin(String message);
    void successPostPhoneLogin(BaseBean body);
}
