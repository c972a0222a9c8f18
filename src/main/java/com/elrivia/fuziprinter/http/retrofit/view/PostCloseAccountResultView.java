package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 注销账号: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostCloseAccountResultView {
    void errorCloseAccount(String message);
    void successCloseAccount(BaseBean body);
}
