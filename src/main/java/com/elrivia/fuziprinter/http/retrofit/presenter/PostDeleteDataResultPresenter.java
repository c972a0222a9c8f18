/*
 * Contract for sending a delete-data request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostDeleteDataResultPresenter {
    void postDeleteDataResule(String url, Map<String, Object> map);

    void onDestory();
}
