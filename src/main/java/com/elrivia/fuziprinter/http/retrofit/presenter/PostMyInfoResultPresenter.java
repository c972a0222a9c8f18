/*
 * Lets callers start a my info request from a token and detach.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostMyInfoResultPresenter {

    void onDestory();

    void postMyInfoResule(String token);
}
