/*
 * Passes a feedback file body and the view captured at construction straight to a new
 * ApiModelImpl; this class itself receives no response.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.FeedBackFileBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostFeedBackFileResultView;

public class PostFeedBackFilePresenterImpl implements PostFeedBackFilePresenter {
    private ApiModel apiModel;

    private PostFeedBackFileResultView resultView;

    public PostFeedBackFilePresenterImpl(PostFeedBackFileResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Spelled onDestroy here, unlike the other presenters. Nulls both fields, so
     * PostFeedBackFileResult must not run afterwards or it throws NullPointerException.
     */
    @Override
    public void onDestroy() {
        if(apiModel != null){
            apiModel = null;
        }

        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void PostFeedBackFileResult(FeedBackFileBody bean) {

        apiModel.PostFeedBackFile(resultView,bean);

    }
}
