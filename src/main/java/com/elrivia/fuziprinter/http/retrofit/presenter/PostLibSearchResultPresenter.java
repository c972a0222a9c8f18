/*
 * Declares the file library search with a token and a map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * 文件库搜索
 */

public interface PostLibSearchResultPresenter {
    void postLibSearchResule(String token, Map<String, Object> map);
    void onDestory();
}
