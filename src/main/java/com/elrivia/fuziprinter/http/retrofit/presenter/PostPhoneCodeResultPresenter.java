/*
 * Lets callers request a phone code from phone, cardId and type.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostPhoneCodeResultPresenter {
    void onDestory();

    void postPhoneCodeResule(String phone, String cardId, String type);
}
