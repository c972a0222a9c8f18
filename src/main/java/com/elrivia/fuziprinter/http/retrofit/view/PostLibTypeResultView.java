package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 知识库分类: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostLibTypeResultView {
    void errorLibType(String message);
    void successLibType(BaseBean body);
}
