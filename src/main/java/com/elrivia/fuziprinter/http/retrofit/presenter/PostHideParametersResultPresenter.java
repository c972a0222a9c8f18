/*
 * Presenter contract that posts a parameter map and offers an onDestory hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostHideParametersResultPresenter {
    void postHideParametersResult(Map<String, Object> body);
    void onDestory();
}
