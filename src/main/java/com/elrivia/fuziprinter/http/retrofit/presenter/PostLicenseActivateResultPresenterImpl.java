/*
 * Registers itself as the listener for the activation call and relays the outcome to the view
 * through onError or onSuccess. Unlike the hidden-parameter presenter, onDestory here also drops
 * the model. A request after teardown therefore throws, while a result arriving after teardown is
 * skipped by the null checks.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLicenseActivateResultView;

import java.util.Map;

public class PostLicenseActivateResultPresenterImpl implements PostLicenseActivateResultPresenter, OnApiListener {
    private ApiModel apiModel;
    private PostLicenseActivateResultView postLicenseActivateResultView;

    public PostLicenseActivateResultPresenterImpl(PostLicenseActivateResultView postLicenseActivateResultView) {
        this.postLicenseActivateResultView = postLicenseActivateResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        // The null check lets a result that lands after onDestory pass without effect.
        if (postLicenseActivateResultView != null){
            postLicenseActivateResultView.errorLicenseActivate(error);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postLicenseActivateResultView != null){
            postLicenseActivateResultView.successLicenseActivate(baseBean);
        }
    }

    @Override
    public void onDestory() {
        // Neither assignment depends on the other, so their order does not matter.
        postLicenseActivateResultView = null;
        if(apiModel != null){
            apiModel = null;
        }

    }

    @Override
    public void postLicenseActivateResult(Map<String, Object> body) {
        // The model receives this presenter as its OnApiListener, so results pass through onError
        // and onSuccess here before reaching the view.
        apiModel.postLicenseActivate(this,body);
    }
}
