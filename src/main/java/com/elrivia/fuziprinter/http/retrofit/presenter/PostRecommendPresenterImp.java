/*
 * Presenter that also implements PostRecommendResultView. Its onFail and onSuccess forward to the
 * view given at construction while that view is set. postRecommend hands the model whichever view
 * the caller supplies. Supplying this presenter puts the constructor's view behind the null checks
 * that onDestory relies on.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.RecommendListBody;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostRecommendResultView;

public class PostRecommendPresenterImp implements PostRecommendPresenter,PostRecommendResultView {

    private PostRecommendResultView recommendResultView;
    private ApiModel apiModel;

    public PostRecommendPresenterImp(PostRecommendResultView recommendResultView) {
        this.recommendResultView=recommendResultView;
        apiModel=new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        recommendResultView=null;
    }

    @Override
    public void postRecommend(PostRecommendResultView postRecommendResultView ,RecommendListBody requestBody) {
        apiModel.postRecommend(postRecommendResultView,requestBody);
    }

    @Override
    public void onFail(String msg) {
        // Forwarding stops once onDestory has cleared recommendResultView.
        if (recommendResultView!=null){
            recommendResultView.onFail(msg);
        }

    }

    @Override
    public void onSuccess(BaseBean<RecommendBean> data) {
        if (recommendResultView!=null){
            recommendResultView.onSuccess(data);
        }
    }
}
