/*
 * Relays a nickname and head image edit to the model and reports the result to the view. The
 * constructor builds its own ApiModelImpl, and the presenter then acts as that model's listener.
 * Call onDestory when the view goes away so that stale replies are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostEditNickNameResultView;

/**
 * 修改昵称
 */
public class PostEditNickNameResultPresenterImpl implements PostEditNickNameResultPresenter, OnApiListener {

    private PostEditNickNameResultView postEditNickNameResultView;
    private ApiModel apiModel;

    public PostEditNickNameResultPresenterImpl(PostEditNickNameResultView postEditNickNameResultView) {
        this.postEditNickNameResultView = postEditNickNameResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postEditNickNameResultView != null) {
            postEditNickNameResultView.errorPostEditNickName(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postEditNickNameResultView != null) {
            postEditNickNameResultView.successPostEditNickName(bean);
        }
    }

    @Override
    public void onDestory() {
        // Sets the view to null, so the checks in onError and onSuccess then skip delivery.
        postEditNickNameResultView = null;
    }

    @Override
    public void postEditNickNameResule(String Authorization, String nickName, String headImg) {
        // Unlike the map-based presenters, this one sends the fields to the model as separate
        // strings.
        apiModel.postEditNickName(this, Authorization, nickName, headImg);
    }
}
