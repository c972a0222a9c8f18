/*
 * Sends a test-paper subject-detail request through its own ApiModelImpl. The view itself goes to
 * the model as the callback target, so this class keeps no result state.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.TestPaperSubjectDetailBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostTestPaperResultView;

public class PostTestPaperResultPresenterImpl implements PostTestPaperResultPresenter {
    private PostTestPaperResultView testPaperResultView;
    private ApiModel apiModel;


    public PostTestPaperResultPresenterImpl(PostTestPaperResultView resultView) {
        this.testPaperResultView=resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Nulls both references. postTestPaperSubjectDetailData must only be called before this, since
     * it dereferences apiModel.
     */
    @Override
    public void onDestory() {
        if(apiModel!=null){
            apiModel= null;
        }
        if (testPaperResultView!=null){
            testPaperResultView=null;
        }
    }

    @Override
    public void postTestPaperSubjectDetailData(TestPaperSubjectDetailBody body) {
        apiModel.postTestPaperSubjectDetailData(testPaperResultView,body);
    }
}
