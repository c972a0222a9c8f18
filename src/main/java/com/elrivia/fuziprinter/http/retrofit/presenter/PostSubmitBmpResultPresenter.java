/*
 * Contract for sending a parameter map as a bitmap submission and for detaching the result view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostSubmitBmpResultPresenter {
    void onDestory();

    void postSubmitBmpResule(Map<String, Object> prmap);
}
