/*
 * Sends the advertisement request through a new ApiModelImpl with no request body, handing the
 * model only the view captured at construction.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAdvertisementLauchResultView;

public class PostAdvertisementLauchResultPresenterImpl implements PostAdvertisementLauchResultPresenter {
    private ApiModel apiModel;
    private PostAdvertisementLauchResultView resultView;


    public PostAdvertisementLauchResultPresenterImpl(PostAdvertisementLauchResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        // Clears only the view; a later postAdvertisementResult still reaches the model and passes
        // it null.
        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void postAdvertisementResult() {
        apiModel.PostAdvertisementLauch(resultView);
    }


}
