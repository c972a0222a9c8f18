/*
 * Declares an idea request with a token and a string map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostIdeaResultPresenter {
    void postIdeaResule(String token, Map<String, String> map);
    void onDestory();
}
