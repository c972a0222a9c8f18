/*
 * Requests banner data through ApiModel using three strings and passes the reply to a
 * PostBannerResultView. Unlike the map-based presenters, it forwards the token, code and adress as
 * separate arguments. It also acts as the OnApiListener, so the reply returns through onSuccess or
 * onError and reaches the view unless onDestory has cleared it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;

public class PostBannerResultPresenterImpl implements PostBannerResultPresenter,OnApiListener {

    /**
     * Cleared by onDestory, which is why both callbacks test it for null.
     */
    private PostBannerResultView postBannerResultView;
    private ApiModel apiModel;

    public PostBannerResultPresenterImpl(PostBannerResultView postBannerResultView) {
        this.postBannerResultView = postBannerResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postBannerResule(String userAuthToken, String code, String adress) {
        // All three strings reach the model unchanged, and this presenter receives the reply.
        apiModel.postBanner(this,userAuthToken, code, adress);
    }


    @Override
    public void onError(String error_code) {
        if (postBannerResultView != null) {
            postBannerResultView.errorBanner(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postBannerResultView != null) {
            postBannerResultView.successBanner(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postBannerResultView =  null;
    }
}
