/*
 * Sends a share request for a userId and map through an ApiModelImpl and relays the outcome to a
 * PostShareResultView. The presenter passes itself as the listener. Each callback first checks
 * that onDestory has not yet cleared the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostShareResultView;

import java.util.Map;

public class PostShareResultPresenterImpl implements PostShareResultPresenter, OnApiListener {
    /**
     * Null after onDestory; nothing is delivered then.
     */
    private PostShareResultView postShareResultView;
    private ApiModel apiModel;

    public PostShareResultPresenterImpl(PostShareResultView postShareResultView) {
        this.postShareResultView = postShareResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postShareResultView!=null){
            postShareResultView.errorShare(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postShareResultView!=null){
            postShareResultView.successShare(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postShareResultView = null;
    }

    @Override
    public void postSahreResule(String userId, Map<String, Object> map) {
        // Both arguments reach the model unchanged, with this presenter as the callback target.
        apiModel.postShare(this,userId,map);
    }
}
