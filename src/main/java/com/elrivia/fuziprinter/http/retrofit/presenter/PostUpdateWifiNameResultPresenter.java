/*
 * Posts a Wi-Fi name update with a userId and map; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostUpdateWifiNameResultPresenter {
    public void postUpdateWifiNameResule(String userId, Map<String,Object> map);
    public void onDestory();
}
