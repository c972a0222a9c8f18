/*
 * Sends a change-printer request for a userId and map through an ApiModelImpl and relays the
 * result to a PostUserChangePrinterResultView. Callers may use the interface's map-only overload,
 * which supplies the stored token as userId and then calls postUserChangePrinterResult here. This
 * presenter is the listener for the request, and each callback forwards only until onDestory
 * clears the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;

import java.util.Map;

public class PostUserChangePrinterResultPresenterImpl implements PostUserChangePrinterResultPresenter, OnApiListener {
    /**
     * Null after onDestory; results are then dropped.
     */
    private PostUserChangePrinterResultView postUserChangePrinterResultView;
    private ApiModel apiModel;

    public PostUserChangePrinterResultPresenterImpl(PostUserChangePrinterResultView postUserChangePrinterResultView) {
        this.postUserChangePrinterResultView = postUserChangePrinterResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postUserChangePrinterResultView!=null){
            postUserChangePrinterResultView.errorUserChangePrinter(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postUserChangePrinterResultView!=null){
            postUserChangePrinterResultView.successUserChangePrinter(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postUserChangePrinterResultView = null;
    }

    @Override
    public void postUserChangePrinterResult(String userId, Map<String, Object> map) {
        // userId may be the stored token when the map-only overload was used.
        apiModel.postUserChangePrinter(this,userId,map);
    }
}
