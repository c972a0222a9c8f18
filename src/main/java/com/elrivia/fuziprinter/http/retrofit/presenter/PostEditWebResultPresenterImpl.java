/*
 * Sends a printer network edit request through the model and passes its result to the view.
 * Control goes from the view to postEditWebResule and then to the model. Replies return through
 * onSuccess or onError, and each checks for a view that onDestory may have cleared.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostEditWebResultView;

import java.util.Map;

/**
 * 编辑打印机网络
 */
public class PostEditWebResultPresenterImpl implements PostEditWebResultPresenter, OnApiListener {

    /**
     * This is null after onDestory, and every callback tests it first.
     */
    private PostEditWebResultView postEditWebResultView;
    private ApiModel apiModel;

    public PostEditWebResultPresenterImpl(PostEditWebResultView postEditWebResultView) {
        this.postEditWebResultView = postEditWebResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {
        if (postEditWebResultView != null) {
            postEditWebResultView.errorEditWeb(error);
        }
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (postEditWebResultView != null) {
            postEditWebResultView.successEditWeb(bean);
        }
    }

    @Override
    public void onDestory() {
        postEditWebResultView = null;
    }

    @Override
    public void postEditWebResule(String Authorization, Map<String, Object> map) {
        // The reply comes later through this presenter's listener methods, not as a return value.
        apiModel.postEditWeb(this, Authorization, map);
    }
}
