/*
 * Contract for requesting the collect list, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostCollectListResultPresenter {
    void postCollectListResule(String url, Map<String, Object> map);

    void onDestory();
}
