package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 取消收藏: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostCancelCollectResultView {
    void errorCancelCollect(String message);
    void successCancelCollect(BaseBean body);
}
