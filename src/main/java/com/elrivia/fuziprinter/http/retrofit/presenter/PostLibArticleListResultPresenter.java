/*
 * Declares the library article list request with a token and a map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostLibArticleListResultPresenter {
    void postLibArticleListResult(String Authorization, Map<String, Object> map);
    void onDestory();
}
