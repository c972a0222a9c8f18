/*
 * Sends an add-device request through ApiModel and passes the result to a PostAddDeviceResultView.
 * Because the presenter registers itself as the OnApiListener, the model reports back through
 * onSuccess or onError here. Those calls reach the view only while onDestory has not yet cleared
 * it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddDeviceResultView;

import java.util.Map;

public class PostAddDeviceResultPresenterImpl implements PostAddDeviceResultPresenter,OnApiListener {

    /**
     * Set in the constructor and nulled by onDestory, so every callback guards against null.
     */
    private PostAddDeviceResultView postAddDeviceResultView;
    private ApiModel apiModel;

    public PostAddDeviceResultPresenterImpl(PostAddDeviceResultView postAddDeviceResultView) {
        this.postAddDeviceResultView = postAddDeviceResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postAddDeviceResule(String userAuthToken, Map<String, Object> map) {
        // The token and map go to the model unchanged, and this presenter receives the reply.
        apiModel.postAddDevice(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postAddDeviceResultView != null) {
            postAddDeviceResultView.errorAddDevice(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postAddDeviceResultView != null) {
            postAddDeviceResultView.successAddDevice(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postAddDeviceResultView =  null;
    }
}
