/*
 * Registers itself as the model's listener: postHideParametersResult passes this object and the
 * map to the model, and the outcome returns through onError or onSuccess, which relay it to the
 * view. onDestory clears only the view, so later results are dropped by the null checks while the
 * model stays usable for new requests.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostHideParametersResultView;

import java.util.Map;

public class PostHideParametersResultPresenterImpl implements PostHideParametersResultPresenter, OnApiListener {
    private ApiModel apiModel;
    private PostHideParametersResultView postHideParametersResultView;

    public PostHideParametersResultPresenterImpl(PostHideParametersResultView postHideParametersResultView) {
        this.postHideParametersResultView = postHideParametersResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postHideParametersResultView != null){
            postHideParametersResultView.errorHideParameters(error);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postHideParametersResultView != null){
            postHideParametersResultView.successHideParameters(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postHideParametersResultView = null;
    }

    @Override
    public void postHideParametersResult(Map<String, Object> body) {
        // The map is passed on as given, with whatever keys and values the caller put in.
        apiModel.postHideParameters(this,body);
    }
}
