/*
 * Fetches my info for a token through its own ApiModel and passes the result to a
 * PostMyInfoResultView. The presenter is the OnApiListener the model reports to, and it relays
 * each report only while a view is attached.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostMyInfoResultView;

public class PostMyInfoResultPresenterImpl implements PostMyInfoResultPresenter, OnApiListener {
    private PostMyInfoResultView postMyInfoResultView;
    private ApiModel apiModel;

    /**
     * The constructor parameter is spelled with a capital letter but is simply stored in the
     * field.
     */
    public PostMyInfoResultPresenterImpl(PostMyInfoResultView PostMyInfoResultView) {
        this.postMyInfoResultView = PostMyInfoResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        if (null != postMyInfoResultView) {
            postMyInfoResultView.errorMyInfo(message);
        }

    }

    @Override
    public void onSuccess(BaseBean cardinfo) {
        // Any BaseBean from the model is passed on whole, whatever the parameter is called.
        if (null != postMyInfoResultView) {
            postMyInfoResultView.successMyInfo(cardinfo);
        }
    }
    @Override
    public void onDestory() {
        // Detaches the view so later callbacks do nothing.
        this.postMyInfoResultView = null;
    }

    @Override
    public void postMyInfoResule(String token) {
        // Unlike most presenters here, this request takes only the token and no parameter map.
        apiModel.postMyInfo(this, token);
    }


}
