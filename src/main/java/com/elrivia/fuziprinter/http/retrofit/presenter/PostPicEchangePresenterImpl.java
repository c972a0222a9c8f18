/*
 * Uploads an image through the API model and reports the outcome to the attached view. The
 * presenter registers itself as the OnApiListener, so success and error callbacks pass through
 * onSuccess and onError before reaching successPostPicEchangeRegister or
 * errorPostPicEchangeRegister. onDestory drops only the view; the model stays.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPicEchangeView;

import okhttp3.RequestBody;

public class PostPicEchangePresenterImpl implements PostPicEchangePresenter, OnApiListener {

    private PostPicEchangeView postPicEchangeView;
    private ApiModel apiModel;

    public PostPicEchangePresenterImpl(PostPicEchangeView postPicEchangeView) {
        this.postPicEchangeView = postPicEchangeView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {

        if (postPicEchangeView != null) {
            postPicEchangeView.errorPostPicEchangeRegister(error);
        }
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (postPicEchangeView != null) {
            postPicEchangeView.successPostPicEchangeRegister(data);
        }
    }

    @Override
    public void onDestory() {
        if (postPicEchangeView != null) {
            postPicEchangeView = null;
        }
    }

    @Override
    public void PostPicEchangeResult(String id,String token, RequestBody img) {
        // The model takes its arguments in a different order from this method: id first, then this
        // presenter as listener, then token and image.
        apiModel.postEchangeImag(id,this, token, img);
    }
}
