/*
 * Contract for requesting test-paper subject details from a body and for releasing the presenter's
 * references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.TestPaperSubjectDetailBody;

public interface PostTestPaperResultPresenter {
    void onDestory();

    void postTestPaperSubjectDetailData(TestPaperSubjectDetailBody body);
}
