/*
 * Runs a phone login through its own ApiModel and reports the outcome to a
 * PostPhoneLoginResultView. The presenter is registered as the OnApiListener, so success and error
 * return here and are forwarded only while the view field is non-null.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneLoginResultView;

public class PostPhoneLoginResultPresenterImpl implements PostPhoneLoginResultPresenter, OnApiListener {
    private PostPhoneLoginResultView phoneLoginResultView;
    private ApiModel apiModel;

    public PostPhoneLoginResultPresenterImpl(PostPhoneLoginResultView phoneLoginResultView) {
        this.phoneLoginResultView = phoneLoginResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // Null here means onDestory ran; the error is then dropped.
        if (null != phoneLoginResultView) {
            phoneLoginResultView.errorPostPhoneLogin(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != phoneLoginResultView) {
            phoneLoginResultView.successPostPhoneLogin(success);
        }
    }
    @Override
    public void onDestory() {
        // Only the view link is cut; the login call itself keeps going.
        this.phoneLoginResultView = null;
    }

    @Override
    public void postPhoneLoginResule(String phone, String cardId, String type) {
        // The second argument is named cardId here but code in the interface; it is forwarded
        // unchanged as the second value, with no token.
        apiModel.postPhoneLogin(this, phone, cardId, type);
    }
}
