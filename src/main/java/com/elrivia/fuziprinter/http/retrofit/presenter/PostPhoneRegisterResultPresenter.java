/*
 * Lets callers register by phone with code, password and type.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostPhoneRegisterResultPresenter {

    void onDestory();

    void postPhoneRegisterResule(String phone, String code, String password, String type);
}
