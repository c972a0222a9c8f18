/*
 * Contract for two grade and subject queries, one top-level and one for a child item keyed by an
 * int id, plus releasing references once the owner is destroyed.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.GradeSubjectChildBody;
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectBody;

public interface PostSelectGradeSubjectPresenter {

    /**
     * 提交年级科目查询数据
     * @param data
     */
    void PostSelectGradeSubjectResult(SelectGradeSubjectBody data);

    /**
     * 提交年级科目子项查询数据
     * @param id
     * @param data
     */
    void PostGradeSubjectChildResult(int id,GradeSubjectChildBody data);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
