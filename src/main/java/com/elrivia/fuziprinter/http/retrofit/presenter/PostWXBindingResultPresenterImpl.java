/*
 * Sends a WX binding request built from a map through an ApiModelImpl and hands the result to a
 * PostWXBindingResultView. The presenter passes itself as the OnApiListener. onSuccess or onError
 * forward to the view only if onDestory has not yet set it to null.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostWXBindingResultView;

import java.util.Map;

public class PostWXBindingResultPresenterImpl implements PostWXBindingResultPresenter, OnApiListener {
    /**
     * Cleared by onDestory; callbacks check it before use.
     */
    private PostWXBindingResultView postWXBindingResultView;
    private ApiModel apiModel;

    public PostWXBindingResultPresenterImpl(PostWXBindingResultView postWXBindingResultView) {
        this.postWXBindingResultView = postWXBindingResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postWXBindingResultView!=null){
            postWXBindingResultView.errorWXBinding(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postWXBindingResultView!=null){
            postWXBindingResultView.successWXBinding(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postWXBindingResultView = null;
    }

    @Override
    public void postWXBindingResule(Map<String, Object> map) {
        // Only the map is sent, with no userId.
        apiModel.postWXBinding(this,map);
    }
}
