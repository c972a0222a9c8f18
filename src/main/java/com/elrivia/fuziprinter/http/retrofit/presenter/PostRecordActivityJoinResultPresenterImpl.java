/*
 * Posts an activity join record map to the API model with the OnApiListener given at construction,
 * so results go to that listener rather than to this presenter. onDestory clears the listener but
 * keeps the model.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;

import java.util.Map;

public class PostRecordActivityJoinResultPresenterImpl implements PostRecordActivityJoinResultPresenter {

    private OnApiListener requestListener;
    private ApiModel apiModel;

    public PostRecordActivityJoinResultPresenterImpl(OnApiListener requestListener) {
        this.requestListener = requestListener;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {

        if (requestListener != null) {
            requestListener = null;
        }
    }

    @Override
    public void postRecordActivityJoin(Map<String, Object> maps) {
        // After onDestory the model receives a null listener.
        apiModel.postRecordActivityJoin(requestListener, maps);
    }
}
