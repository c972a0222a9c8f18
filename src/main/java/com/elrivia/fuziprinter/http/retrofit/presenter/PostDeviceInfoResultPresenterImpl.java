/*
 * Requests device info through ApiModel and passes the reply to a PostDeviceInfoResultView.
 * Because the presenter registers itself as the OnApiListener, the model reports back through
 * onSuccess or onError here. Those calls reach the view only until onDestory sets it to null, and
 * replies arriving after that are ignored.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeviceInfoResultView;

import java.util.Map;

public class PostDeviceInfoResultPresenterImpl implements PostDeviceInfoResultPresenter,OnApiListener {

    /**
     * Set by the constructor and cleared by onDestory; both callbacks check it before use.
     */
    private PostDeviceInfoResultView postDeviceInfoResultView;
    private ApiModel apiModel;

    public PostDeviceInfoResultPresenterImpl(PostDeviceInfoResultView postDeviceInfoResultView) {
        this.postDeviceInfoResultView = postDeviceInfoResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postDeviceInfoResule(String userAuthToken, Map<String, Object> map) {
        // The token and map go to the model unchanged, with this presenter listening for the
        // reply.
        apiModel.postDeviceInfo(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postDeviceInfoResultView != null) {
            postDeviceInfoResultView.errorDeviceInfo(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postDeviceInfoResultView != null) {
            postDeviceInfoResultView.successDeviceInfo(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postDeviceInfoResultView =  null;
    }
}
