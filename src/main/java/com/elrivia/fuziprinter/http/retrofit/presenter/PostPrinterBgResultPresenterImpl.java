/*
 * Sends a printer Bg request through its own ApiModel and forwards the reply to a
 * PostPrinterBgResultView. The presenter is its own OnApiListener, and each callback checks for a
 * null view, which is what onDestory leaves behind.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterBgResultView;

import java.util.Map;

public class PostPrinterBgResultPresenterImpl implements PostPrinterBgResultPresenter, OnApiListener {
    private PostPrinterBgResultView postPrinterBgResultView;
    private ApiModel apiModel;

    public PostPrinterBgResultPresenterImpl(PostPrinterBgResultView postPrinterBgResultView) {
        this.postPrinterBgResultView = postPrinterBgResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // Once the view is detached, an error reply stops here.
        if (null != postPrinterBgResultView) {
            postPrinterBgResultView.errorPrinterBg(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        // The response bean goes to the view as received.
        if (null != postPrinterBgResultView) {
            postPrinterBgResultView.successPrinterBg(success);
        }
    }
    @Override
    public void onDestory() {
        // Call on teardown; later replies are then ignored.
        this.postPrinterBgResultView = null;
    }

    @Override
    public void postPrinterBgResule(String token, Map<String, Object> params) {
        // The map is passed through, so the caller decides its contents.
        apiModel.postPrinterBg(this, token, params);
    }
}
