/*
 * Lets callers start a phone login from phone, code and type.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostPhoneLoginResultPresenter {

    void onDestory();

    void postPhoneLoginResule(String phone, String code, String type);
}
