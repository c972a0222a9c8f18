package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * Requests a WX binding from a map; onDestory releases the view.
 */
public interface PostWXBindingResultPresenter {
    public void postWXBindingResule(Map<String,Object> map);
    public void onDestory();
}
