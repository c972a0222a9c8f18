/*
 * Sends a service request for a userId through an ApiModelImpl and relays the result to a
 * PostServiceResultView. This presenter is passed as the OnApiListener, so onSuccess and onError
 * run for the request. They forward only while the view reference is still set.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostServiceResultView;

public class PostServiceResultPresenterImpl implements PostServiceResultPresenter, OnApiListener {
    /**
     * Cleared by onDestory so that late callbacks are ignored.
     */
    private PostServiceResultView postServiceResultView;
    private ApiModel apiModel;

    public PostServiceResultPresenterImpl(PostServiceResultView postServiceResultView) {
        this.postServiceResultView = postServiceResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postServiceResultView!=null){
            postServiceResultView.errorService(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postServiceResultView!=null){
            postServiceResultView.successService(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postServiceResultView = null;
    }

    @Override
    public void postServiceResult(String userId) {
        // Unlike the map-based presenters, only the userId is sent.
        apiModel.postService(this,userId);
    }
}
