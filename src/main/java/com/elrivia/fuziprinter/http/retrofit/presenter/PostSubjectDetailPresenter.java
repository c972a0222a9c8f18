/*
 * Contract for two subject detail queries that take the same body type, a regular one and a white
 * variant, plus releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SubjectDetailBody;

public interface PostSubjectDetailPresenter {

    /**
     * 提交科目详情查询数据
     * @param data
     */
    void PostSelectGradeSubjectResult(SubjectDetailBody data);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();

    void PostSelectGradeSubjectWhiteResult(SubjectDetailBody data);
}
