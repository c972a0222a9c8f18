/*
 * Declares the help-centre request with a token and a map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * 帮助中心
 */

public interface PostHelpResultPresenter {
    void postHelpResule(String token, Map<String, Object> map);
    void onDestory();
}
