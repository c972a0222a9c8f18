/*
 * Requests a QQ binding from a map; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostQQBindingResultPresenter {
    public void postQQBindingResule(Map<String,Object> map);
    public void onDestory();
}
