/*
 * Posts a printer bitmap parameter map through the API model and acts as its own OnApiListener.
 * Results come back to onSuccess and onError and go on to successPrinterBmp or errorPrinterBmp.
 * After onDestory nulls the view, callbacks are ignored while the model remains usable.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterBmpResultView;

import java.util.Map;

public class PostPrinterBmpResultPresenterImpl implements PostPrinterBmpResultPresenter, OnApiListener {

    private PostPrinterBmpResultView postPrinterBmpResultView;
    private ApiModel apiModel;

    public PostPrinterBmpResultPresenterImpl(PostPrinterBmpResultView postPrinterBmpResultView) {
        this.postPrinterBmpResultView = postPrinterBmpResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {

        // Guards against callbacks that arrive after onDestory has detached the view.
        if (postPrinterBmpResultView != null) {
            postPrinterBmpResultView.errorPrinterBmp(error);
        }
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (postPrinterBmpResultView != null) {
            postPrinterBmpResultView.successPrinterBmp(data);
        }
    }

    @Override
    public void onDestory() {
        postPrinterBmpResultView = null;
    }

    @Override
    public void postPrinterBmpResule(Map<String, Object> maps) {
        // The caller's map goes to the model as given, with this presenter as listener.
        apiModel.postPrinterBmp(this, maps);
    }
}
