package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 知识库文章列表: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostLibArticleListResultView {
    void errorLibArticleList(String message);
    void successLibArticleList(BaseBean body);
}
