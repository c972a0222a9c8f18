/*
 * Contract for sending a device-persion request, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostDevicePersionResultPresenter {
    void postDevicePersionResule(String url, Map<String, Object> map);

    void onDestory();
}
