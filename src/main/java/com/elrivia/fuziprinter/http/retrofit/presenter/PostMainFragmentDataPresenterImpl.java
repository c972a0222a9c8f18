/*
 * Passes a main-fragment subject detail request body, along with the stored result view, straight
 * to the API model. onDestory clears both references. The post method rebuilds the model on
 * demand, but not the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.MainFragmentSubjectDetailBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentDataResultView;

public class PostMainFragmentDataPresenterImpl implements PostMainFragmentDataPresenter {

    private PostMainFragmentDataResultView mainFragmentDataResultView;
    private ApiModel apiModel;

    public PostMainFragmentDataPresenterImpl(PostMainFragmentDataResultView mainFragmentDataResultView) {
        this.mainFragmentDataResultView = mainFragmentDataResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        if (apiModel != null) {
            apiModel = null;
        }
        if (mainFragmentDataResultView != null) {
            mainFragmentDataResultView = null;
        }
    }

    @Override
    public void postMainFragmentSubjectDetailData(MainFragmentSubjectDetailBody requestBody)
    {
        // Recreates the model after onDestory has cleared it. The view stays null in that case, so
        // the model receives a null view.
        if (apiModel == null) {
            apiModel = new ApiModelImpl();
        }
        apiModel.postMainFragmentSubjectDetailData(mainFragmentDataResultView, requestBody);
    }

}
