/*
 * Presenter that sends a license query through the API model and passes each outcome to the
 * attached view. It is its own OnApiListener, so the model's onSuccess and onError calls come here
 * and go on to successLicenseQuery or errorLicenseQuery. onDestory detaches the view, and any
 * result that arrives afterwards is dropped.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostLicenseQueryResultView;

import java.util.Map;

public class PostLicenseQueryResultPresenterImpl implements PostLicenseQueryResultPresenter, OnApiListener{

    private PostLicenseQueryResultView postLicenseQueryResultView;
    private ApiModel apiModel;

    public PostLicenseQueryResultPresenterImpl(PostLicenseQueryResultView postLicenseQueryResultView) {
        this.postLicenseQueryResultView = postLicenseQueryResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String error) {

        // The null check lets a late result arrive after onDestory without touching a released
        // view.
        if (postLicenseQueryResultView != null) {
            postLicenseQueryResultView.errorLicenseQuery(error);
        }
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (postLicenseQueryResultView != null) {
            postLicenseQueryResultView.successLicenseQuery(data);
        }
    }

    @Override
    public void onDestory() {
        postLicenseQueryResultView = null;
    }

    @Override
    public void postLicenseQueryResult(Map<String, Object> map) {
        apiModel.postLicenseQuery(this, map);
    }
}
