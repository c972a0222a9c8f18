package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 分享: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostShareResultView {
    void errorShare(String message);
    void successShare(BaseBean body);
}
