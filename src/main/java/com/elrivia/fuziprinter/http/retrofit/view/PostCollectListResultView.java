package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 收藏列表: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostCollectListResultView {
    void errorCollectList(String message);
    void successCollectList(BaseBean body);
}
