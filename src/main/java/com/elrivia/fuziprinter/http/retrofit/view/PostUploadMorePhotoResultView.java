package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 上传反馈图片: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostUploadMorePhotoResultView {
    void errorUploadMorePhoto(String message);
    void successUploadMorePhoto(BaseBean body);
}
