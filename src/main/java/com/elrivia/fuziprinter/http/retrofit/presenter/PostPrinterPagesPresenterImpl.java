/*
 * Posts a printer pages parameter map through the API model with itself as the OnApiListener.
 * onSuccess is passed on to successPrinterPages and onError to errorPrinterPages. onDestory only
 * nulls the view, so the model can still send requests, but their results are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterPagesView;

import java.util.Map;

public class PostPrinterPagesPresenterImpl implements PostPrinterPagesPresenter, OnApiListener {

    private PostPrinterPagesView postPrinterPagesView;
    private ApiModel apiModel;

    public PostPrinterPagesPresenterImpl(PostPrinterPagesView postPrinterPagesView) {
        this.postPrinterPagesView = postPrinterPagesView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {

        // A null view means onDestory already ran, so the error is silently discarded.
        if (postPrinterPagesView != null) {
            postPrinterPagesView.errorPrinterPages(error);
        }
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (postPrinterPagesView != null) {
            postPrinterPagesView.successPrinterPages(data);
        }
    }

    @Override
    public void onDestory() {
        postPrinterPagesView = null;
    }

    @Override
    public void postPrinterPagesResule(Map<String, Object> maps) {
        apiModel.postPrinterPages(this, maps);
    }
}
