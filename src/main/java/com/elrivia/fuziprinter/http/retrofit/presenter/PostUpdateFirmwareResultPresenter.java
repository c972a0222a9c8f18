/*
 * Posts a firmware update request with a userId and map; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostUpdateFirmwareResultPresenter {
    public void postUpdateFirmwareResultResule(String userId, Map<String,Object> map);
    public void onDestory();
}
