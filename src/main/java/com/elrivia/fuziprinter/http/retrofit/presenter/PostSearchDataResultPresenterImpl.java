/*
 * Forwards a search string and type, with the stored result view, to the API model's
 * PostSearchDataResultViewData. onDestory clears both the model and the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSearchDataResultView;

public class PostSearchDataResultPresenterImpl implements PostSearchDataResultPresenter {

    private PostSearchDataResultView resultView;
    private ApiModel apiModel;

    public PostSearchDataResultPresenterImpl(PostSearchDataResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        if (apiModel != null) {
            apiModel = null;
        }
        if (resultView != null) {
            resultView = null;
        }
    }

    @Override
    public void PostSearchDataResult(String SearchData, int type) {
        // Depends on the constructor's model, which onDestory nulls, so calls must come before
        // onDestory.
        apiModel.PostSearchDataResultViewData(resultView, SearchData, type);
    }
}
