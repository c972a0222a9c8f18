/*
 * Contract for requesting banners by token, code and adress, plus teardown.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostBannerResultPresenter {
    void postBannerResule(String userAuthToken, String code, String adress);

    void onDestory();
}
