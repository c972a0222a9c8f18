/*
 * Sends a QQ binding request through an ApiModelImpl and hands the result to a
 * PostQQBindingResultView. The presenter registers itself as the OnApiListener when posting. Each
 * callback reaches the view only if onDestory has not yet cleared it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostQQBindingResultView;

import java.util.Map;

public class PostQQBindingResultPresenterImpl implements PostQQBindingResultPresenter, OnApiListener {
    /**
     * Null after onDestory; every callback checks it first.
     */
    private PostQQBindingResultView postQQBindingResultView;
    private ApiModel apiModel;

    public PostQQBindingResultPresenterImpl(PostQQBindingResultView postQQBindingResultView) {
        this.postQQBindingResultView = postQQBindingResultView;
        // Each presenter creates its own model instance.
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postQQBindingResultView!=null){
            postQQBindingResultView.errorQQBinding(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postQQBindingResultView!=null){
            postQQBindingResultView.successQQBinding(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postQQBindingResultView = null;
    }

    @Override
    public void postQQBindingResule(Map<String, Object> map) {
        // No userId is sent here, only the caller's map.
        apiModel.postQQBinding(this,map);
    }
}
