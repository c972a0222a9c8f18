/*
 * Contract for sending a close-account request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostCloseAccountResultPresenter {
    void postCloseAccountResule(String url, Map<String, Object> map);

    void onDestory();
}
