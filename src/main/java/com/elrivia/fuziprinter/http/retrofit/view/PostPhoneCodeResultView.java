package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 获取手机验证码: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPhoneCodeResultView {
    void errorPostPhoneCode(String message);
    void successPostPhoneCode(BaseBean body);
}
