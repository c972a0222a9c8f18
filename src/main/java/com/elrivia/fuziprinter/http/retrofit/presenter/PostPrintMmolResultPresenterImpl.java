/*
 * Sends a print Mmol request through its own ApiModel and relays the reply to a
 * PostPrintMmolResultView. The presenter passes itself to the model as the listener, so the
 * model's callbacks come back here and are handed on only while a view is attached.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrintMmolResultView;

import java.util.Map;

public class PostPrintMmolResultPresenterImpl implements PostPrintMmolResultPresenter, OnApiListener {
    private PostPrintMmolResultView postPrintMmolResultView;
    private ApiModel apiModel;

    public PostPrintMmolResultPresenterImpl(PostPrintMmolResultView postPrintMmolResultView) {
        this.postPrintMmolResultView = postPrintMmolResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // A null view means onDestory already ran, and the error is dropped.
        if (null != postPrintMmolResultView) {
            postPrintMmolResultView.errorPrintMmol(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postPrintMmolResultView) {
            postPrintMmolResultView.successPrintMmol(success);
        }
    }
    @Override
    public void onDestory() {
        // Detaching here turns both callbacks into no-ops without cancelling the request.
        this.postPrintMmolResultView = null;
    }

    @Override
    public void postPrintMmolResule(String token, Map<String, Object> params) {
        // Token and params pass straight through to the model.
        apiModel.postPrintMmol(this, token, params);
    }
}
