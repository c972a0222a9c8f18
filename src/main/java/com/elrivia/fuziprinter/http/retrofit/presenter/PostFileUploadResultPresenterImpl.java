/*
 * Uploads files through the model and reports the outcome to the view. Both upload overloads share
 * one listener, so onSuccess and onError cannot tell which form made the request. onDestory
 * detaches the view so that late replies are discarded.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostFileUploadResultView;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *  上传文件
 */
public class PostFileUploadResultPresenterImpl implements PostFileUploadResultPresenter, OnApiListener {

    private PostFileUploadResultView postFileUploadResultView;
    private ApiModel apiModel;

    public PostFileUploadResultPresenterImpl(PostFileUploadResultView postFileUploadResultView) {
        this.postFileUploadResultView = postFileUploadResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postFileUploadResultView != null) {
            postFileUploadResultView.errorFileUpload(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postFileUploadResultView != null) {
            postFileUploadResultView.successFileUpload(bean);
        }
    }

    @Override
    public void onDestory() {
        // Late replies then stop at the null checks.
        postFileUploadResultView = null;
    }

    @Override
    public void postFileUpload(String Authorization, Map<String, String> keys,
                               Map<String, RequestBody> files) {
        // Text fields and file bodies are handed over as two separate maps.
        apiModel.postFileUpload(this, Authorization, keys, files);
    }

    @Override
    public void postFileUpload(String Authorization, MultipartBody body) {
        // Here the caller has already built the whole multipart body, and it is passed on as it
        // is.
        apiModel.postFileUpload(this, Authorization, body);
    }
}
