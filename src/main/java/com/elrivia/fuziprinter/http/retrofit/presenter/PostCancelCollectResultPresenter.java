/*
 * Contract for sending a cancel-collect request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostCancelCollectResultPresenter {
    void postCancelCollectResule(String url, Map<String, Object> map);

    void onDestory();
}
