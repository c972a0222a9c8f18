/*
 * Posts a share request with a userId and map; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostShareResultPresenter {
    public void postSahreResule(String userId, Map<String,Object> map);
    public void onDestory();
}
