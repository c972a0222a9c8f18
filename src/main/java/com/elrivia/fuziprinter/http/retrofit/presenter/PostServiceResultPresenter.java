/*
 * Posts a service request with only a userId; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostServiceResultPresenter {
    public void postServiceResult(String userId);
    public void onDestory();
}
