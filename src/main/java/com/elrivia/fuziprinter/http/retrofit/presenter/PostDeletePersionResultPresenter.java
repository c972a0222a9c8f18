/*
 * Contract for sending a delete-persion request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostDeletePersionResultPresenter {
    void postDeletePersionResule(String url, Map<String, Object> map);

    void onDestory();
}
