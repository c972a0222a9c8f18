/*
 * Callbacks for the subject-detail preview: a BaseBean of SubjectDetailPreviewBean on success, an
 * error message on failure.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailPreviewBean;

public interface PostSubjectDetailPreviewResultView {
    void successPostSubjectDetailPreview(BaseBean<SubjectDetailPreviewBean> body);
    void errorPostSubjectDetailPreview(String errorMsg);
}
