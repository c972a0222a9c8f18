/*
 * Contract for submitting a SubjectDetailPreviewBody preview query and for releasing references
 * through onDestroy.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectDetailPreviewBody;

public interface PostSubjectDetailPreviewPrensenter {

    /**
     * 提交科目详情预览查询数据
     * @param data
     */
    void PostSubjectDetailPreviewResult(SubjectDetailPreviewBody data);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestroy();


}
