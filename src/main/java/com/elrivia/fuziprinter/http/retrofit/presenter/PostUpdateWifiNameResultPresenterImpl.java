/*
 * Sends a Wi-Fi name update for a userId and map through an ApiModelImpl and delivers the result
 * to a PostUpdateWifiNameResultView. Because postUpdateWifiNameResule registers this object as the
 * listener, the outcome arrives in onSuccess or onError. Both check the view reference before
 * forwarding.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostUpdateWifiNameResultView;

import java.util.Map;

public class PostUpdateWifiNameResultPresenterImpl implements PostUpdateWifiNameResultPresenter, OnApiListener {
    /**
     * Set by the constructor; onDestory sets it to null so that late results are ignored.
     */
    private PostUpdateWifiNameResultView postUpdateWifiNameResultView;
    private ApiModel apiModel;

    public PostUpdateWifiNameResultPresenterImpl(PostUpdateWifiNameResultView postUpdateWifiNameResultView) {
        this.postUpdateWifiNameResultView = postUpdateWifiNameResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postUpdateWifiNameResultView!=null){
            postUpdateWifiNameResultView.errorUpdateWifiName(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postUpdateWifiNameResultView!=null){
            postUpdateWifiNameResultView.successUpdateWifiName(baseBean);
        }
    }

    @Override
    public void onDestory() {
        // Call this when the view is torn down; the presenter can still post afterwards, but
        // nothing reaches a view.
        postUpdateWifiNameResultView = null;
    }

    @Override
    public void postUpdateWifiNameResule(String userId, Map<String, Object> map) {
        apiModel.postUpdateWifiName(this,userId,map);
    }

}
