/*
 * Sends a close-account request through ApiModel and passes the outcome to a
 * PostCloseAccountResultView. Because the presenter hands itself to the model as the
 * OnApiListener, the reply comes back through onSuccess or onError. Those methods forward it only
 * while the view is still set, and onDestory removes it so that late replies are dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostCloseAccountResultView;

import java.util.Map;

public class PostCloseAccountResultPresenterImpl implements PostCloseAccountResultPresenter,OnApiListener {

    /**
     * Nulled by onDestory, so the two callbacks guard every use of it.
     */
    private PostCloseAccountResultView postCloseAccountResultView;
    private ApiModel apiModel;

    public PostCloseAccountResultPresenterImpl(PostCloseAccountResultView postCloseAccountResultView) {
        this.postCloseAccountResultView = postCloseAccountResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postCloseAccountResule(String userAuthToken, Map<String, Object> map) {
        // The token and map go to the model unchanged, and the reply returns to this presenter.
        apiModel.postCloseAccount(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postCloseAccountResultView != null) {
            postCloseAccountResultView.errorCloseAccount(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postCloseAccountResultView != null) {
            postCloseAccountResultView.successCloseAccount(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postCloseAccountResultView =  null;
    }
}
