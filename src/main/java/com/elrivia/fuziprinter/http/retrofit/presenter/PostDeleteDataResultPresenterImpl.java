/*
 * Sends a delete-data request through ApiModel and passes the result to a
 * PostDeleteDataResultView. The presenter gives itself to the model as the OnApiListener, so the
 * reply returns here through onSuccess or onError and then goes to the view. Once onDestory has
 * nulled the view, any later reply is dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeleteDataResultView;

import java.util.Map;

public class PostDeleteDataResultPresenterImpl implements PostDeleteDataResultPresenter,OnApiListener {

    /**
     * Set by the constructor and nulled by onDestory, so every callback checks it first.
     */
    private PostDeleteDataResultView postDeleteDataResultView;
    private ApiModel apiModel;

    public PostDeleteDataResultPresenterImpl(PostDeleteDataResultView postDeleteDataResultView) {
        this.postDeleteDataResultView = postDeleteDataResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postDeleteDataResule(String userAuthToken, Map<String, Object> map) {
        // The token and map pass to the model unchanged, with this presenter receiving the reply.
        apiModel.postDeleteData(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postDeleteDataResultView != null) {
            postDeleteDataResultView.errorDeleteData(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postDeleteDataResultView != null) {
            postDeleteDataResultView.successDeleteData(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postDeleteDataResultView =  null;
    }
}
