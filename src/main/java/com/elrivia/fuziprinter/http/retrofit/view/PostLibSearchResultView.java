package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 知识库搜索: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostLibSearchResultView {
    void errorLibSearch(String message);
    void successLibSearch(BaseBean body);
}
