/*
 * Acts as its own API listener: postBannerResule1 hands this object and the three strings to the
 * model, and the model's outcome arrives in onError or onSuccess, which forward it to the banner
 * view. After onDestory the view is null, so callbacks that arrive late are dropped instead of
 * reaching a torn-down screen.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;

/**
 * @描述:   首页Banner
 */
public class PostBannerResultPresenterImpl1 implements PostBannerResultPresenter1 , OnApiListener {
    private ApiModel apiModel;
    private PostBannerResultView postBannerResultView;

    public PostBannerResultPresenterImpl1(PostBannerResultView postBannerResultView) {
        this.postBannerResultView = postBannerResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        // This null check is what makes a callback after onDestory harmless.
        if (postBannerResultView != null) {
            postBannerResultView.errorBanner(error);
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
        // Only the view is cleared; the model is kept, so postBannerResule1 still works after
        // teardown.
        postBannerResultView = null;
    }

    @Override
    public void postBannerResule1(String phone,String type,String password) {
        // Arguments reach the model as listener, phone, type, password.
        apiModel.postBanner1(this,phone,type,password);
    }
}
