/*
 * Declares the latest version query with a token and a map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * 获取最新版本
 */

public interface PostLatestVerResultPresenter {
    void postLatestVerResule(String token, Map<String, Object> map);
    void onDestory();
}
