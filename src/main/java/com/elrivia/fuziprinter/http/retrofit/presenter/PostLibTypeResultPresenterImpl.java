/*
 * Starts a lib type request through its own ApiModel and forwards the reply to a
 * PostLibTypeResultView. Because the presenter registers itself as the OnApiListener, the model's
 * onError and onSuccess land here before going to the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibTypeResultView;

import java.util.Map;

public class PostLibTypeResultPresenterImpl implements PostLibTypeResultPresenter, OnApiListener {
    private PostLibTypeResultView postLibTypeResultView;
    private ApiModel apiModel;

    public PostLibTypeResultPresenterImpl(PostLibTypeResultView postLibTypeResultView) {
        this.postLibTypeResultView = postLibTypeResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // Guarded because onDestory may already have cleared the view; in that case the message
        // goes nowhere.
        if (null != postLibTypeResultView) {
            postLibTypeResultView.errorLibType(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postLibTypeResultView) {
            postLibTypeResultView.successLibType(success);
        }
    }
    @Override
    public void onDestory() {
        // After this, both callbacks become no-ops, but the pending request is left running.
        this.postLibTypeResultView = null;
    }

    @Override
    public void postLibTypeResule(String token, Map<String, Object> params) {
        // Token and params are handed over unchanged, with this presenter as the listener.
        apiModel.postLibType(this, token, params);
    }
}
