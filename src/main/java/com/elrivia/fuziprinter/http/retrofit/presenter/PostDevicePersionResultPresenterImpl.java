/*
 * Sends the device-member request through a model built in the constructor and relays the outcome
 * to the view held in a field. The presenter passes itself to the model as the OnApiListener, so
 * replies come back through onSuccess and onError. onDestory clears the view so that later
 * callbacks are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDevicePersionResultView;

import java.util.Map;

/**
 * 设备绑定成员
 */
public class PostDevicePersionResultPresenterImpl implements PostDevicePersionResultPresenter, OnApiListener {

    private PostDevicePersionResultView postDevicePersionResultView;
    private ApiModel apiModel;

    public PostDevicePersionResultPresenterImpl(PostDevicePersionResultView postDevicePersionResultView) {
        this.postDevicePersionResultView = postDevicePersionResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postDevicePersionResultView != null) {
            postDevicePersionResultView.errorDevicePerson(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postDevicePersionResultView != null) {
            postDevicePersionResultView.successDevicePerson(bean);
        }
    }

    @Override
    public void onDestory() {
        // After this, the null checks in onSuccess and onError skip the view, but a request that
        // was already sent still runs.
        postDevicePersionResultView = null;
    }

    @Override
    public void postDevicePersionResule(String Authorization, Map<String, Object>
            map) {
        // Passes this presenter as the listener, so the reply reaches the view through onSuccess
        // or onError.
        apiModel.postDevicePersion(this, Authorization, map);
    }
}
