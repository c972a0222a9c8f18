/*
 * Sends a lib search request through an ApiModel and hands its outcome to a
 * PostLibSearchResultView. The presenter passes itself to the model as the OnApiListener, so the
 * model's onError and onSuccess calls come back here and go on to the view until onDestory
 * detaches it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibSearchResultView;

import java.util.Map;

public class PostLibSearchResultPresenterImpl implements PostLibSearchResultPresenter, OnApiListener {
    private PostLibSearchResultView postLibSearchResultView;
    private ApiModel apiModel;

    /**
     * Each presenter builds its own ApiModelImpl, so no model instance is shared between
     * presenters.
     */
    public PostLibSearchResultPresenterImpl(PostLibSearchResultView postLibSearchResultView) {
        this.postLibSearchResultView = postLibSearchResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // The view is null after onDestory, so a reply arriving once the screen has detached is
        // dropped rather than delivered.
        if (null != postLibSearchResultView) {
            postLibSearchResultView.errorLibSearch(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postLibSearchResultView) {
            postLibSearchResultView.successLibSearch(success);
        }
    }
    @Override
    public void onDestory() {
        // This only drops the view reference; the request already handed to the model is not
        // cancelled here.
        this.postLibSearchResultView = null;
    }

    @Override
    public void postLibSearchResule(String token, Map<String, Object> params) {
        // Token and params reach the model as given.
        apiModel.postLibSearch(this, token, params);
    }
}
