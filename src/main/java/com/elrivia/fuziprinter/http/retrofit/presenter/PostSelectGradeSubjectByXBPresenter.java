/*
 * Contract for submitting a SelectGradeSubjectByXBBody grade and subject query, and for releasing
 * held references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectByXBBody;

public interface PostSelectGradeSubjectByXBPresenter {

    /**
     * 提交年级科目查询数据
     * @param data
     */
    void PostSelectGradeSubjectByXBResult(SelectGradeSubjectByXBBody data);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
