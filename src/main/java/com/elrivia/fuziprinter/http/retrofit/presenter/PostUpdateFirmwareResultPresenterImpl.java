/*
 * Sends a firmware update request for a userId and map through an ApiModelImpl and relays the
 * result to a PostUpdateFirmwareResultView. The post method passes this presenter as the
 * OnApiListener, so the result returns through onSuccess or onError. Each of those forwards only
 * while the view is set. Call onDestory when the view goes away so that later results are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostUpdateFirmwareResultView;

import java.util.Map;

public class PostUpdateFirmwareResultPresenterImpl implements PostUpdateFirmwareResultPresenter, OnApiListener {
    /**
     * Null after onDestory.
     */
    private PostUpdateFirmwareResultView postUpdateFirmwareResultView;
    private ApiModel apiModel;

    public PostUpdateFirmwareResultPresenterImpl(PostUpdateFirmwareResultView postUpdateFirmwareResultView) {
        this.postUpdateFirmwareResultView = postUpdateFirmwareResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postUpdateFirmwareResultView!=null){
            postUpdateFirmwareResultView.errorUpdateFirmware(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postUpdateFirmwareResultView!=null){
            postUpdateFirmwareResultView.successUpdateFirmware(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postUpdateFirmwareResultView = null;
    }

    @Override
    public void postUpdateFirmwareResultResule(String userId, Map<String, Object> map) {
        // The userId and map go to the model unchanged.
        apiModel.postUpdateFirmware(this,userId,map);
    }
}
