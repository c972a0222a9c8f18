/*
 * Forwards a subject-detail preview request to its own ApiModelImpl. The result view is passed
 * with the body, so the model receives the object that holds the success and error callbacks, and
 * this class keeps no result state. onDestroy drops both references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectDetailPreviewBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailPreviewResultView;

public class PostSubjectDetailPreviewPrensenterImpl implements PostSubjectDetailPreviewPrensenter {
    private PostSubjectDetailPreviewResultView resultView;
    private ApiModel apiModel;
    public PostSubjectDetailPreviewPrensenterImpl(PostSubjectDetailPreviewResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }
    /**
     * Releases the view and the model. PostSubjectDetailPreviewResult must only be called before
     * this, since it dereferences apiModel.
     */
    @Override
    public void onDestroy() {
        if (apiModel!=null){
            apiModel = null;
        }
        if (resultView!=null){
            resultView = null;
        }
    }

    @Override
    public void PostSubjectDetailPreviewResult(SubjectDetailPreviewBody body) {
        apiModel.postSubjectDetailPreview(resultView,body);
    }
}
