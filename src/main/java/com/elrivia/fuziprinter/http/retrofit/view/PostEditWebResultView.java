package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 编辑收藏网址: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostEditWebResultView {
    void errorEditWeb(String message);
    void successEditWeb(BaseBean body);
}
