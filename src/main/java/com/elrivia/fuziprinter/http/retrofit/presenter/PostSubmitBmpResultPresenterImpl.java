/*
 * Submits a parameter map through ApiModelImpl and routes the outcome back to a view. Other
 * presenters hand the view to the model; this one registers itself as the OnApiListener and relays
 * onSuccess and onError to the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubmitBmpResultView;

import java.util.Map;

public class PostSubmitBmpResultPresenterImpl implements PostSubmitBmpResultPresenter, OnApiListener {
    private PostSubmitBmpResultView postSubmitBmpResultView;
    private ApiModel apiModel;

    public PostSubmitBmpResultPresenterImpl(PostSubmitBmpResultView postSubmitBmpResultView) {
        this.postSubmitBmpResultView = postSubmitBmpResultView;
        apiModel=new ApiModelImpl();
    }

    @Override
    public void onError(String errorMsg) {
        // The null check drops any result delivered after onDestory has cleared the view, instead
        // of calling into a released view.
        if (postSubmitBmpResultView!=null) {
            postSubmitBmpResultView.errorSubmitBmp(errorMsg);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postSubmitBmpResultView!=null) {
            postSubmitBmpResultView.successSubmitBmp(bean);
        }
    }

    /**
     * Clears only the view; apiModel stays set. A later postSubmitBmpResule therefore still sends,
     * but its result is dropped by the null checks in onSuccess and onError.
     */
    @Override
    public void onDestory() {
        postSubmitBmpResultView=null;
    }

    @Override
    public void postSubmitBmpResule(Map<String, Object> prmap) {
        apiModel.postSubmitBmp(this,prmap);
    }




}
