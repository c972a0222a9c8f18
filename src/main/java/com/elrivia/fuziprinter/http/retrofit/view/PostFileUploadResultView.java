package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 文件上传: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostFileUploadResultView {
    void errorFileUpload(String message);
    void successFileUpload(BaseBean body);
}
