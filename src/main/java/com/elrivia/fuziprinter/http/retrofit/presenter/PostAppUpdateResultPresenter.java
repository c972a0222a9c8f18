/*
 * Contract for sending an app-update request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostAppUpdateResultPresenter {
    void postAppUpdateResule(String url, Map<String, Object> map);

    void onDestory();
}
