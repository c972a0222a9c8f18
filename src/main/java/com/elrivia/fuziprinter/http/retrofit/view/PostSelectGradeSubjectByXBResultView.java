/*
 * Callbacks for the XB grade-and-subject selection, receiving a SelectGradeSubjectByXBEntity
 * directly or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectByXBEntity;

public interface PostSelectGradeSubjectByXBResultView {
    void successSelectGradeSubjectByXBData(SelectGradeSubjectByXBEntity body);
    void errorSelectGradeSubjectByXBData(String message);
}
