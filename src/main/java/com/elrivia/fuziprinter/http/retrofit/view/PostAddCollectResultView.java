package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 添加收藏: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostAddCollectResultView {
    void errorAddCollect(String message);
    void successAddCollect(BaseBean body);
}
