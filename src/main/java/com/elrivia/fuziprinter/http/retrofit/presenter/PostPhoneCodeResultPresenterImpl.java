/*
 * Asks the ApiModel for a phone code and forwards the reply to a PostPhoneCodeResultView. The
 * presenter acts as the model's OnApiListener; each callback checks that a view is still attached,
 * since onDestory sets it to null.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneCodeResultView;

public class PostPhoneCodeResultPresenterImpl implements PostPhoneCodeResultPresenter, OnApiListener {
    private PostPhoneCodeResultView postPhoneResultView;
    private ApiModel apiModel;

    public PostPhoneCodeResultPresenterImpl(PostPhoneCodeResultView phoneCodeResultView) {
        this.postPhoneResultView = phoneCodeResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        if (null != postPhoneResultView) {
            // A failure message after onDestory is silently discarded by this guard.
            postPhoneResultView.errorPostPhoneCode(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postPhoneResultView) {
            postPhoneResultView.successPostPhoneCode(success);
        }
    }
    @Override
    public void onDestory() {
        // Call this when the view is torn down so later replies are dropped.
        this.postPhoneResultView = null;
    }

    @Override
    public void postPhoneCodeResule(String phone, String cardId, String type) {
        // No token is sent; the three strings go in this order, and since all are String a swapped
        // argument would still compile.
        apiModel.postPhoneCode(this, phone, cardId, type);
    }

}
