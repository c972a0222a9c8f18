/*
 * Starts an other login request with a token and parameter map through its own ApiModel, then
 * relays the outcome to a PostOtherLoginResultView. It passes itself to the model as the
 * OnApiListener, so replies flow model to presenter to view, and onDestory breaks the last link.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostOtherLoginResultView;

import java.util.Map;

public class PostOtherLoginResultPresenterImpl implements PostOtherLoginResultPresenter, OnApiListener {
    private PostOtherLoginResultView postOtherLoginResultView;
    private ApiModel apiModel;

    public PostOtherLoginResultPresenterImpl(PostOtherLoginResultView postOtherLoginResultView) {
        this.postOtherLoginResultView = postOtherLoginResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // Skipped once the view is cleared, so a late failure reaches nothing.
        if (null != postOtherLoginResultView) {
            postOtherLoginResultView.errorOtherLogin(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postOtherLoginResultView) {
            postOtherLoginResultView.successOtherLogin(success);
        }
    }
    @Override
    public void onDestory() {
        // Clearing the field is the only teardown; the model call is not stopped.
        this.postOtherLoginResultView = null;
    }

    @Override
    public void postOtherLoginResule(String token, Map<String, Object> params) {
        // Params are passed through unchanged; this presenter builds no request body itself.
        apiModel.postOtherLogin(this, token, params);
    }
}
