package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 手机号注册: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPhoneRegisterResultView {
    void errorPostPhoneRegister(String message);
    void successPostPhoneRegister(BaseBean body);
}
