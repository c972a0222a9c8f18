/*
 * Sends a SelectGradeSubjectByXBBody, together with the stored result view, to the API model's
 * PostSelectGradeSubjectByXBData. The model gets the view directly, so this presenter adds no null
 * check of its own. onDestory clears both references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectByXBBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectByXBResultView;

public class PostSelectGradeSubjectByXBPresenterImpl implements PostSelectGradeSubjectByXBPresenter {

    private PostSelectGradeSubjectByXBResultView resultView;
    private ApiModel apiModel;

    public PostSelectGradeSubjectByXBPresenterImpl(PostSelectGradeSubjectByXBResultView resultView) {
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
    public void PostSelectGradeSubjectByXBResult(SelectGradeSubjectByXBBody data ) {
        // Valid only before onDestory, which leaves apiModel null.
        apiModel.PostSelectGradeSubjectByXBData(resultView, data);
    }
}
