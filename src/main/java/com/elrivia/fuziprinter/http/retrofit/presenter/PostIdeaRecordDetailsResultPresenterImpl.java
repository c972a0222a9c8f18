/*
 * Fetches the details of one idea record by id through the model and forwards the BaseBean or the
 * error to the view. The presenter passes itself to the model as the listener, so the reply
 * arrives in onSuccess or onError. Both skip delivery once onDestory has set the view to null.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaRecordDetailsResultView;

public class PostIdeaRecordDetailsResultPresenterImpl implements PostIdeaRecordDetailsResultPresenter, OnApiListener {

    private PostIdeaRecordDetailsResultView postIdeaRecordDetailsResultView;
    private ApiModel apiModel;

    public PostIdeaRecordDetailsResultPresenterImpl(PostIdeaRecordDetailsResultView
                                                            postIdeaRecordDetailsResultView) {
        this.postIdeaRecordDetailsResultView = postIdeaRecordDetailsResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postIdeaRecordDetailsResultView != null) {
            postIdeaRecordDetailsResultView.errorIdeaRecordDetails(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postIdeaRecordDetailsResultView != null) {
            postIdeaRecordDetailsResultView.successIdeaRecordDetails(bean);
        }
    }

    @Override
    public void onDestory() {
        // A request already in flight still completes, and only its delivery is dropped.
        postIdeaRecordDetailsResultView = null;
    }

    @Override
    public void postIdeaRecordDetailsResule(String Authorization, String id) {
        // Only a single id string is sent, not a parameter map.
        apiModel.postIdeaRecordDetails(this, Authorization, id);
    }
}
