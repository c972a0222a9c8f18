package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * QQ绑定手机号: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostQQBindingResultView {
    void errorQQBinding(String message);
    void successQQBinding(BaseBean body);
}
