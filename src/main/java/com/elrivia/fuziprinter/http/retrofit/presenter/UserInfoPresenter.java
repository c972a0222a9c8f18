package com.elrivia.fuziprinter.http.retrofit.presenter;

/**
 * Contract for requesting the VIP list; the caller supplies no input.
 */
public interface UserInfoPresenter {

    void PostVipListResult();
    void onDestory();
}
