/*
 * Sends an idea request through the model and reports success or failure to the view. The
 * presenter is the model's listener, so the result arrives in onSuccess or onError, which do
 * nothing once onDestory has run.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaResultView;

import java.util.Map;

public class PostIdeaResultPresenterImpl implements PostIdeaResultPresenter, OnApiListener {

    private PostIdeaResultView postIdeaResultView;
    private ApiModel apiModel;

    public PostIdeaResultPresenterImpl(PostIdeaResultView postIdeaResultView) {
        this.postIdeaResultView = postIdeaResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postIdeaResultView != null) {
            // Called with the model's error text, and skipped when the view is gone.
            postIdeaResultView.errorIdea(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postIdeaResultView != null) {
            postIdeaResultView.successIdea(bean);
        }
    }

    @Override
    public void onDestory() {
        postIdeaResultView = null;
    }

    @Override
    public void postIdeaResule(String Authorization, Map<String, String> map) {
        // The token, the string map and this listener are handed to the model.
        apiModel.postIdea(this, Authorization, map);
    }
}
