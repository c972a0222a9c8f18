/*
 * Issues the XBLibA subject and subject-detail requests through one ApiModelImpl. Both get the
 * same SubjectByXBLibAResultView, so a single view receives the results of either call.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectBody;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectDetailBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.SubjectByXBLibAResultView;

public class SubjectByXBLibAPresenterImpl implements SubjectByXBLibAPresenter {
    private SubjectByXBLibAResultView resultView;
    private ApiModel apiModel;


    /**
     * Each presenter creates and owns its own ApiModelImpl instance here, rather than sharing one.
     */
    public SubjectByXBLibAPresenterImpl(SubjectByXBLibAResultView resultView) {
        this.resultView= resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Nulls the model and the view. Both post methods dereference apiModel, so they must be called
     * before this.
     */
    @Override
    public void onDestory() {
        if(apiModel!=null){
            apiModel=null;
        }
        if (resultView!=null){
            resultView=null;
        }
    }

    @Override
    public void postSubjectByXBLibASubjectData(SubjectByXBLibASubjectBody body) {
        apiModel.postSubjectDataByXBLibA(resultView,body);
    }

    @Override
    public void postSubjectByXBLibASubjectDetailData(SubjectByXBLibASubjectDetailBody body) {
        apiModel.postSubjectDetailDataByXBLibA(resultView,body);
    }
}
