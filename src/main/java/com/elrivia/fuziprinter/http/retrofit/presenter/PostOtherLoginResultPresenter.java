/*
 * Lets callers start an other login request and detach the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostOtherLoginResultPresenter {

    void onDestory();

    void postOtherLoginResule(String token, Map<String, Object> params);
}
