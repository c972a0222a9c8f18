/*
 * Requests the collect list through ApiModel and passes the result to a PostCollectListResultView.
 * The presenter registers itself as the OnApiListener, so the model's reply arrives at onSuccess
 * or onError and is forwarded to the view. After onDestory has cleared the view, replies still
 * reach this presenter but go no further.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostCollectListResultView;

import java.util.Map;

public class PostCollectListResultPresenterImpl implements PostCollectListResultPresenter,OnApiListener {

    /**
     * Assigned in the constructor and cleared by onDestory; both callbacks check it for null.
     */
    private PostCollectListResultView postCollectListResultView;
    private ApiModel apiModel;

    public PostCollectListResultPresenterImpl(PostCollectListResultView postCollectListResultView) {
        this.postCollectListResultView = postCollectListResultView;
        this.apiModel = new ApiModelImpl();
    }


    @Override
    public void postCollectListResule(String userAuthToken, Map<String, Object> map) {
        // Passing this makes this presenter the target for the list reply.
        apiModel.postCollectList(this,userAuthToken, map);
    }


    @Override
    public void onError(String error_code) {
        if (postCollectListResultView != null) {
            postCollectListResultView.errorCollectList(error_code);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postCollectListResultView != null) {
            postCollectListResultView.successCollectList(baseBean);
        }
    }


    @Override
    public void onDestory() {
        postCollectListResultView =  null;
    }
}
