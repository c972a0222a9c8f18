/*
 * Submits a phone registration through its own ApiModel and passes the reply to a
 * PostPhoneRegisterResultView. The presenter hands itself to the model as the OnApiListener, and
 * both callbacks are guarded so that nothing reaches the view once onDestory has cleared it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPhoneRegisterResultView;

public class PostPhoneRegisterResultPresenterImpl implements PostPhoneRegisterResultPresenter, OnApiListener {
    private PostPhoneRegisterResultView postPhoneRegisterResultView;
    private ApiModel apiModel;

    public PostPhoneRegisterResultPresenterImpl(PostPhoneRegisterResultView postPhoneRegisterResultView) {
        this.postPhoneRegisterResultView = postPhoneRegisterResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        if (null != postPhoneRegisterResultView) {
            // Guarded so that a registration error arriving after teardown is ignored.
            postPhoneRegisterResultView.errorPostPhoneRegister(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postPhoneRegisterResultView) {
            postPhoneRegisterResultView.successPostPhoneRegister(success);
        }
    }
    @Override
    public void onDestory() {
        // Sets the view to null; requests already sent still complete in the model.
        this.postPhoneRegisterResultView = null;
    }

    @Override
    public void postPhoneRegisterResule(String phone, String code, String password, String type) {
        // All four values are String and go out in this fixed order, so callers must keep phone,
        // code, password, type aligned; a swap compiles silently.
        apiModel.postPhoneRegister(this, phone, code, password, type);
    }
}
