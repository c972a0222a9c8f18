/*
 * Presenter contract for a handwriting request taking a word, a second string and an OkHttp
 * RequestBody.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import okhttp3.RequestBody;

/**
 * @描述:  手写代笔
 */
public interface PostHandWrittenEraseResultPresenter {
    void PosthandWrittenErase( String word, String fontDataBody,RequestBody body);
    void onDestory();

}
