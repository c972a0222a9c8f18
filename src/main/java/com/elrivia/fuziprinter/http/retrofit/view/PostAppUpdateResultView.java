package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * APP版本更新: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostAppUpdateResultView {
    void errorAppUpdate(String message);
    void successAppUpdate(BaseBean body);
}
