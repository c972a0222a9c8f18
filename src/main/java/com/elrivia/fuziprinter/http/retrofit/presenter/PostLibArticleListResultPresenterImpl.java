/*
 * Loads the library article list through the model and relays the result to the view. The
 * presenter acts as the model's listener. Its callbacks guard against a view that onDestory has
 * already cleared.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibArticleListResultView;

import java.util.Map;

public class PostLibArticleListResultPresenterImpl implements PostLibArticleListResultPresenter, OnApiListener {

    private PostLibArticleListResultView postLibArticleListResultView;
    private ApiModel apiModel;

    public PostLibArticleListResultPresenterImpl(PostLibArticleListResultView postLibArticleListResultView) {
        // The view reference is kept until onDestory releases it.
        this.postLibArticleListResultView = postLibArticleListResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postLibArticleListResultView != null) {
            // Errors reach the view only while it is still attached.
            postLibArticleListResultView.errorLibArticleList(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postLibArticleListResultView != null) {
            postLibArticleListResultView.successLibArticleList(bean);
        }
    }

    @Override
    public void onDestory() {
        postLibArticleListResultView = null;
    }

    @Override
    public void postLibArticleListResult(String Authorization, Map<String, Object> map) {
        // Passes the map on unchanged, with this presenter as the listener.
        apiModel.postLibArticleList(this, Authorization, map);
    }
}
