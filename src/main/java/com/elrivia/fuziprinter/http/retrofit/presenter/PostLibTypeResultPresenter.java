/*
 * Lets callers start a lib type request and detach its view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostLibTypeResultPresenter {

    void onDestory();

    void postLibTypeResule(String token, Map<String, Object> params);
}
