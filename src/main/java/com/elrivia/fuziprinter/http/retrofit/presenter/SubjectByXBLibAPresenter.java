/*
 * Contract for the two XBLibA queries, a subject list and a subject detail, each built from its
 * own body type, plus release.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectBody;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectDetailBody;

public interface SubjectByXBLibAPresenter {
    void onDestory();

    void postSubjectByXBLibASubjectData(SubjectByXBLibASubjectBody body);

    void postSubjectByXBLibASubjectDetailData(SubjectByXBLibASubjectDetailBody body);
}
