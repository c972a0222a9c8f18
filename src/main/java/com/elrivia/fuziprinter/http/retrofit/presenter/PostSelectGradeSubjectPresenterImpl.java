/*
 * Routes both grade and subject queries to the API model and hands each the same stored result
 * view, so top-level and child results share one view. onDestory clears the model and the view,
 * and neither query method recreates the model.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.GradeSubjectChildBody;
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectResultView;

public class PostSelectGradeSubjectPresenterImpl implements PostSelectGradeSubjectPresenter {

    private PostSelectGradeSubjectResultView resultView;
    private ApiModel apiModel;

    public PostSelectGradeSubjectPresenterImpl(PostSelectGradeSubjectResultView resultView) {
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
    public void PostSelectGradeSubjectResult(SelectGradeSubjectBody data ) {
        apiModel.PostSelectGradeSubjectData(resultView, data);
    }

    @Override
    public void PostGradeSubjectChildResult(int id,GradeSubjectChildBody data) {
        // The id goes between the view and the body, matching the model's parameter order.
        apiModel.PostGradeSubjectChildData(resultView,id, data);
    }
}
