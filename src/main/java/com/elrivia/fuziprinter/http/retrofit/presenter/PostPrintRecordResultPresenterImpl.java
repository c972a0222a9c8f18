/*
 * Requests print records through its own ApiModel and forwards the response to a
 * PostPrintRecordResultView. Registering itself as the OnApiListener makes the model call back
 * into this presenter, which relays to the view until onDestory clears the field.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrintRecordResultView;

import java.util.Map;

public class PostPrintRecordResultPresenterImpl implements PostPrintRecordResultPresenter, OnApiListener {
    private PostPrintRecordResultView postPrintRecordResultView;
    private ApiModel apiModel;

    public PostPrintRecordResultPresenterImpl(PostPrintRecordResultView postPrintRecordResultView) {
        this.postPrintRecordResultView = postPrintRecordResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String message) {
        // This check keeps late failures from reaching a detached view.
        if (null != postPrintRecordResultView) {
            postPrintRecordResultView.errorPrintRecord(message);
        }

    }

    @Override
    public void onSuccess(BaseBean success) {
        if (null != postPrintRecordResultView) {
            // The full BaseBean is handed over; the view does any unpacking of the records.
            postPrintRecordResultView.successPrintRecord(success);
        }
    }
    @Override
    public void onDestory() {
        // Only the reference is cleared; nothing is cancelled.
        this.postPrintRecordResultView = null;
    }

    @Override
    public void postPrintRecordResule(String token, Map<String, Object> params) {
        // Params are forwarded as given, so any filtering or paging keys come from the caller's
        // map.
        apiModel.postPrintRecord(this, token, params);
    }
}
