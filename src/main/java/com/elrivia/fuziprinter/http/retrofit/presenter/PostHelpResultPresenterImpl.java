/*
 * Requests help-centre data through the model and passes the result to the view. The presenter is
 * its own model's listener. onDestory clears the view, so callbacks after that do nothing.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostHelpResultView;

import java.util.Map;

/**
 * 帮助中心
 */
public class PostHelpResultPresenterImpl implements PostHelpResultPresenter, OnApiListener {

    private PostHelpResultView postHelpResultView;
    private ApiModel apiModel;

    public PostHelpResultPresenterImpl(PostHelpResultView postHelpResultView) {
        this.postHelpResultView = postHelpResultView;
        // Each presenter owns a separate model instance.
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postHelpResultView != null) {
            // The error text goes to the view unchanged.
            postHelpResultView.errorHelp(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postHelpResultView != null) {
            postHelpResultView.successHelp(bean);
        }
    }

    @Override
    public void onDestory() {
        postHelpResultView = null;
    }

    @Override
    public void postHelpResule(String Authorization, Map<String, Object> map) {
        // The model receives this presenter as the listener, along with the token and the map.
        apiModel.postHelp(this, Authorization, map);
    }
}
