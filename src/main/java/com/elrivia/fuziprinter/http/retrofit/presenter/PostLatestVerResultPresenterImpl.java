/*
 * Asks the model for the latest version and passes the answer to the view. The presenter listens
 * to its own model. onDestory sets the view to null so that any later reply is discarded.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLatestVerResultView;

import java.util.Map;

/**
 * 获取最新版本
 */
public class PostLatestVerResultPresenterImpl implements PostLatestVerResultPresenter, OnApiListener {

    /**
     * Cleared by onDestory and tested in each callback.
     */
    private PostLatestVerResultView postLatestVerResultView;
    private ApiModel apiModel;

    public PostLatestVerResultPresenterImpl(PostLatestVerResultView postLatestVerResultView) {
        this.postLatestVerResultView = postLatestVerResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postLatestVerResultView != null) {
            postLatestVerResultView.errorLatestVer(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postLatestVerResultView != null) {
            // The whole BaseBean is handed over, and reading its contents is left to the view.
            postLatestVerResultView.successLatestVer(bean);
        }
    }

    @Override
    public void onDestory() {
        postLatestVerResultView = null;
    }

    @Override
    public void postLatestVerResule(String Authorization, Map<String, Object> map) {
        // The token and map are passed on as received, and the model reports back through this
        // presenter.
        apiModel.postLatestVer(this, Authorization, map);
    }
}
