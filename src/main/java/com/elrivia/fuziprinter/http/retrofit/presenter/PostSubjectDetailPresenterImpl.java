/*
 * Sends subject detail queries to the API model, PostSubjectDetailData for the regular call and
 * PostSubjectDetailWhiteData for the white one, each with the stored result view. onDestory nulls
 * the model and the view, so both calls belong before it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectDetailBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailResultView;

public class PostSubjectDetailPresenterImpl implements PostSubjectDetailPresenter {

    private PostSubjectDetailResultView resultView;
    private ApiModel apiModel;

    public PostSubjectDetailPresenterImpl(PostSubjectDetailResultView resultView) {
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
    public void PostSelectGradeSubjectResult(SubjectDetailBody data ) {
        apiModel.PostSubjectDetailData(resultView, data);
    }

    @Override
    public void PostSelectGradeSubjectWhiteResult(SubjectDetailBody data) {
        // Same body and view as PostSelectGradeSubjectResult; only the model method differs.
        apiModel.PostSubjectDetailWhiteData(resultView, data);
    }
}
