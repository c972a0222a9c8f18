/*
 * Contract for uploading an image request body with an id and token, and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import okhttp3.RequestBody;

public interface PostPicEchangePresenter {

    /**
     * 提交图片数据
     * @param token
     * @param image
     */
    void PostPicEchangeResult(String ID,String token, RequestBody image);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
