/*
 * Sends an add-collect request through ApiModel and passes the outcome to a
 * PostAddCollectResultView. The presenter gives itself to the model as the OnApiListener, so the
 * model's onSuccess or onError calls arrive here and are forwarded to the view. After onDestory
 * clears the view, any outcome that arrives later is dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;

import java.util.Map;

public class PostAddCollectResultPresenterImpl implements PostAddCollectResultPresenter,OnApiListener {

    /**
     * Set by the constructor and cleared by onDestory, so both callbacks check it for null before
     * use.
     */
    private PostAddCollectResultView postAddCollectResultView;
    private ApiModel apiModel;

    public PostAddCollectResultPresenterImpl(PostAddCollectResultView postAddCollectResultView) {
        this.postAddCollectResultView = postAddCollectResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postAddCollectResule(String userAuthToken, Map<String, Object> map) {
        // Passing this as the listener routes the reply back into onError or onSuccess below.
        apiModel.postAddCollect(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postAddCollectResultView != null) {
            postAddCollectResultView.errorAddCollect(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postAddCollectResultView != null) {
            postAddCollectResultView.successAddCollect(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postAddCollectResultView =  null;
    }
}
