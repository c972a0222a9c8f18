/*
 * Contract for requesting device info, then releasing the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostDeviceInfoResultPresenter {
    void postDeviceInfoResule(String url, Map<String, Object> map);

    void onDestory();
}
