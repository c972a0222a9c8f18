/*
 * Contract for requesting the device list, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostDeviceListResultPresenter {
    void postDeviceListResule(String url, Map<String, Object> map);

    void onDestory();
}
