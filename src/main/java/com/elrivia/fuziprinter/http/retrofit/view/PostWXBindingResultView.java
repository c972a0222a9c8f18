package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 微信绑定手机号: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostWXBindingResultView {
    void errorWXBinding(String message);
    void successWXBinding(BaseBean body);
}
