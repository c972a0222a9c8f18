/*
 * Sends a delete-persion request through ApiModel and passes the result to a
 * PostDeletePersionResultView. The presenter acts as the model's OnApiListener, so both the
 * success and error replies arrive at the methods here. They are forwarded only while the view is
 * present, and onDestory clears it so that replies arriving afterwards are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeletePersionResultView;

import java.util.Map;

public class PostDeletePersionResultPresenterImpl implements PostDeletePersionResultPresenter,OnApiListener {

    /**
     * Cleared by onDestory, which is why each callback tests it for null.
     */
    private PostDeletePersionResultView postDeletePersionResultView;
    private ApiModel apiModel;

    public PostDeletePersionResultPresenterImpl(PostDeletePersionResultView postDeletePersionResultView) {
        this.postDeletePersionResultView = postDeletePersionResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postDeletePersionResule(String userAuthToken, Map<String, Object> map) {
        // This presenter is passed as the listener, so the reply comes back to onError or
        // onSuccess.
        apiModel.postDeletePersion(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postDeletePersionResultView != null) {
            postDeletePersionResultView.errorDeletePersion(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postDeletePersionResultView != null) {
            postDeletePersionResultView.successDeletePersion(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postDeletePersionResultView =  null;
    }
}
