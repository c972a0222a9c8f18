/*
 * Queries printer status through its own ApiModel and relays the reply to a
 * PostPrinterStatusResultView. Callers may also use the interface's one-argument form, which fills
 * in AppConfig.getToken() and ends up in the two-argument method here. The presenter registers
 * itself as the model's OnApiListener, so replies return here and reach the view only until
 * onDestory clears it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;

import java.util.Map;

public class PostPrinterStatusResultPresenterImpl implements PostPrinterStatusResultPresenter, OnApiListener {
    private PostPrinterStatusResultView postPrinterStatusResultView;
    private ApiModel apiModel;

    public PostPrinterStatusResultPresenterImpl(PostPrinterStatusResultView postPrinterStatusResultView) {
        this.postPrinterStatusResultView = postPrinterStatusResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // Null after onDestory; the error is then dropped.
        if (null != postPrinterStatusResultView) {
            postPrinterStatusResultView.errorPrinterStatus(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postPrinterStatusResultView) {
            postPrinterStatusResultView.successPrinterStatus(success);
        }
    }
    @Override
    public void onDestory() {
        // Clearing the view stops delivery only; the status request keeps running.
        this.postPrinterStatusResultView = null;
    }

    @Override
    public void postPrinterStatusResule(String token, Map<String, Object> params) {
        // Both entry points reach the model through this call, with this presenter as the
        // listener.
        apiModel.postPrinterStatus(this, token, params);
    }
}
