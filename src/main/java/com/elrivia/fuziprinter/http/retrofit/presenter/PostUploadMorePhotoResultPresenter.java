/*
 * Uploads a list of multipart parts for a userId; onDestory releases the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.List;

import okhttp3.MultipartBody;

public interface PostUploadMorePhotoResultPresenter {
    public void postUploadMorePhotoResule(String userId, List<MultipartBody.Part> list);
    public void onDestory();
}
