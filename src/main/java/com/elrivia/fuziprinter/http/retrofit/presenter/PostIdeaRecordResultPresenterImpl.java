/*
 * Requests idea records through the model and relays the result to the view. Unlike the presenters
 * that take Object values, this request map holds only strings. Replies come back through this
 * presenter's own listener methods.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaRecordResultView;

import java.util.Map;

public class PostIdeaRecordResultPresenterImpl implements PostIdeaRecordResultPresenter, OnApiListener {

    private PostIdeaRecordResultView postIdeaRecordResultView;
    private ApiModel apiModel;

    public PostIdeaRecordResultPresenterImpl(PostIdeaRecordResultView postIdeaRecordResultView) {
        this.postIdeaRecordResultView = postIdeaRecordResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postIdeaRecordResultView != null) {
            postIdeaRecordResultView.errorIdeaRecord(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postIdeaRecordResultView != null) {
            postIdeaRecordResultView.successIdeaRecord(bean);
        }
    }

    @Override
    public void onDestory() {
        // The null checks in both callbacks rely on this to stop delivery after teardown.
        postIdeaRecordResultView = null;
    }

    @Override
    public void postIdeaRecordResule(String Authorization, Map<String, String> map) {
        // The map is forwarded as given, with no checks, and this presenter is the listener.
        apiModel.postIdeaRecord(this, Authorization, map);
    }
}
