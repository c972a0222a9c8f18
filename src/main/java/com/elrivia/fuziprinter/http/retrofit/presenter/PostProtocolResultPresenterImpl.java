/*
 * Sends a protocol request through an ApiModelImpl and relays its outcome to a
 * PostProtocolResultView. postProtocolResule passes this object as the OnApiListener, so results
 * arrive in onSuccess or onError. Each callback forwards only while the view is still set, and
 * onDestory clears it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostProtocolResultView;

import java.util.Map;

public class PostProtocolResultPresenterImpl implements PostProtocolResultPresenter, OnApiListener {
    /**
     * Set in the constructor and cleared by onDestory; while it is null, results are dropped.
     */
    private PostProtocolResultView postProtocolResultView;
    private ApiModel apiModel;

    public PostProtocolResultPresenterImpl(PostProtocolResultView postProtocolResultView) {
        this.postProtocolResultView = postProtocolResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postProtocolResultView!=null){
            postProtocolResultView.errorProtocol(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postProtocolResultView!=null){
            postProtocolResultView.successProtocol(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postProtocolResultView = null;
    }

    @Override
    public void postProtocolResule(Map<String, Object> map) {
        // The map goes to the model unchanged, with this presenter as the callback target.
        apiModel.postProtocol(this,map);
    }
}
