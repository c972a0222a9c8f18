/*
 * Declares the nickname edit call with a token, nickname and headImg, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

/**
 * 修改昵称
 */

public interface PostEditNickNameResultPresenter {
    void postEditNickNameResule(String token, String nickName, String headImg);
    void onDestory();
}
