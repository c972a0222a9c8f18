/*
 * Contract for sending an add-collect request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostAddCollectResultPresenter {
    void postAddCollectResule(String url, Map<String, Object> map);

    void onDestory();
}
