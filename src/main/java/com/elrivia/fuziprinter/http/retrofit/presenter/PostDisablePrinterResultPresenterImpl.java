/*
 * Forwards the disable-printer request to a model created in the constructor and hands the
 * BaseBean or the error text back to the view. The presenter registers itself as the model's
 * OnApiListener, so replies arrive in onSuccess and onError.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostDisablePrinterResultView;

import java.util.Map;

/**
 * 禁用打印机
 */
public class PostDisablePrinterResultPresenterImpl implements PostDisablePrinterResultPresenter, OnApiListener {

    private PostDisablePrinterResultView postDisablePrinterResultView;
    private ApiModel apiModel;

    public PostDisablePrinterResultPresenterImpl(PostDisablePrinterResultView postDisablePrinterResultView) {
        this.postDisablePrinterResultView = postDisablePrinterResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postDisablePrinterResultView != null) {
            postDisablePrinterResultView.errorDisablePrinter(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postDisablePrinterResultView != null) {
            postDisablePrinterResultView.successDisablePrinter(bean);
        }
    }

    @Override
    public void onDestory() {
        // Once this is cleared, replies that arrive later are ignored by the null checks and do
        // not reach a view that is gone.
        postDisablePrinterResultView = null;
    }

    @Override
    public void postDisablePrinterResule(String Authorization, Map<String, Object> map) {
        // The token and map are passed on unchanged, and this presenter is the listener for the
        // reply.
        apiModel.postDisablePrinter(this, Authorization, map);
    }
}
