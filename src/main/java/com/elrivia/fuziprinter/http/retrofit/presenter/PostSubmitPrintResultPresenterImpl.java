/*
 * Submits a print request for a userId and map through an ApiModelImpl and delivers the result to
 * a PostSubmitPrintResultView. postSubmitPrintResule registers this object as the OnApiListener.
 * onSuccess and onError forward to the view until onDestory sets it to null, after which results
 * are discarded.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubmitPrintResultView;

import java.util.Map;

public class PostSubmitPrintResultPresenterImpl implements PostSubmitPrintResultPresenter, OnApiListener {
    /**
     * Set once in the constructor; onDestory is the only place that clears it.
     */
    private PostSubmitPrintResultView postSubmitPrintResultView;
    private ApiModel apiModel;

    public PostSubmitPrintResultPresenterImpl(PostSubmitPrintResultView postSubmitPrintResultView) {
        this.postSubmitPrintResultView = postSubmitPrintResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postSubmitPrintResultView!=null){
            postSubmitPrintResultView.errorSubmitPrint(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postSubmitPrintResultView!=null){
            // The BaseBean is passed through as received.
            postSubmitPrintResultView.successSubmitPrint(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postSubmitPrintResultView = null;
    }

    @Override
    public void postSubmitPrintResule(String userId, Map<String, Object> map) {
        apiModel.postSubmitPrint(this,userId,map);
    }
}
