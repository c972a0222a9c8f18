/*
 * Declares two upload calls, one taking separate text and file maps and one taking a prebuilt
 * MultipartBody, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件
 */

public interface PostFileUploadResultPresenter {
    void postFileUpload(String token, Map<String, String> keys, Map<String,
            RequestBody> files);

    void postFileUpload(String token, MultipartBody body);

    void onDestory();
}
