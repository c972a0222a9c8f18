package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 联系客服: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostServiceResultView {
    void errorService(String message);
    void successService(BaseBean body);
}
