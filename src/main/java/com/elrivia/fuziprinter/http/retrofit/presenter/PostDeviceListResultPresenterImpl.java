/*
 * Requests the device list through ApiModel and passes the result to a PostDeviceListResultView.
 * The presenter hands itself to the model as the OnApiListener, so the reply comes back through
 * onSuccess or onError and is forwarded to the view. Once onDestory has nulled the view, any reply
 * that arrives later goes nowhere.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeviceListResultView;

import java.util.Map;

public class PostDeviceListResultPresenterImpl implements PostDeviceListResultPresenter,OnApiListener {

    /**
     * Assigned in the constructor and cleared by onDestory, so each callback guards against null.
     */
    private PostDeviceListResultView postDeviceListResultView;
    private ApiModel apiModel;

    public PostDeviceListResultPresenterImpl(PostDeviceListResultView postDeviceListResultView) {
        this.postDeviceListResultView = postDeviceListResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postDeviceListResule(String userAuthToken, Map<String, Object> map) {
        // Passing this makes this presenter the target for the list reply.
        apiModel.postDeviceList(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postDeviceListResultView != null) {
            postDeviceListResultView.errorDeviceList(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postDeviceListResultView != null) {
            postDeviceListResultView.successDeviceList(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postDeviceListResultView =  null;
    }
}
