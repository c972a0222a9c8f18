/*
 * Presenter contract for the banner request, taking phone, type and password strings.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

/**
 * @描述:   首页Banner
 */
public interface PostBannerResultPresenter1 {
    void postBannerResule1(String phone,String type,String password);
    void onDestory();
}
