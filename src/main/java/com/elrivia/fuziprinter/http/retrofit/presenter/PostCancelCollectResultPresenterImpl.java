/*
 * Sends a cancel-collect request through ApiModel and passes the result to a
 * PostCancelCollectResultView. The presenter registers itself with the model as the OnApiListener,
 * so the reply arrives at onSuccess or onError here and is forwarded to the view. After onDestory
 * sets the view to null, any reply that comes back later is discarded.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;

import java.util.Map;

public class PostCancelCollectResultPresenterImpl implements PostCancelCollectResultPresenter,OnApiListener {

    /**
     * Holds the PostCancelCollectResultView passed to the constructor; onDestory nulls it and both
     * callbacks check it first.
     */
    private PostCancelCollectResultView postAddCollectResultView;
    private ApiModel apiModel;

    public PostCancelCollectResultPresenterImpl(PostCancelCollectResultView postAddCollectResultView) {
        this.postAddCollectResultView = postAddCollectResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postCancelCollectResule(String userAuthToken, Map<String, Object> map) {
        // This presenter is the listener, so the model's reply lands in the callbacks below.
        apiModel.postCancelCollect(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postAddCollectResultView != null) {
            postAddCollectResultView.errorCancelCollect(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postAddCollectResultView != null) {
            postAddCollectResultView.successCancelCollect(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postAddCollectResultView =  null;
    }
}
