/*
 * Sends an app-update request through ApiModel and passes the result to a PostAppUpdateResultView.
 * The presenter hands itself to the model as the OnApiListener, so the reply comes back through
 * onSuccess or onError and is forwarded from there. Once onDestory nulls the view, replies arrive
 * but are ignored.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostAppUpdateResultView;

import java.util.Map;

public class PostAppUpdateResultPresenterImpl implements PostAppUpdateResultPresenter,OnApiListener {

    /**
     * Assigned once in the constructor and cleared by onDestory; each callback checks it before
     * use.
     */
    private PostAppUpdateResultView postAppUpdateResultView;
    private ApiModel apiModel;

    public PostAppUpdateResultPresenterImpl(PostAppUpdateResultView postAppUpdateResultView) {
        this.postAppUpdateResultView = postAppUpdateResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postAppUpdateResule(String userAuthToken, Map<String, Object> map) {
        // The token and map go to the model unchanged, with this presenter as the listener for the
        // reply.
        apiModel.postAppUpdate(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postAppUpdateResultView != null) {
            postAppUpdateResultView.errorAppUpdate(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postAppUpdateResultView != null) {
            postAppUpdateResultView.successAppUpdate(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postAppUpdateResultView =  null;
    }
}
