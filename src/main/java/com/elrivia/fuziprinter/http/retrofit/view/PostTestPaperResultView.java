/*
 * Callback contract for test-paper subject data: success gets a BaseBean wrapping a list of
 * SelectGradeSubjectDetailParentBean, and error gets only a message string.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;

import java.util.List;

public interface PostTestPaperResultView {
    /**
     * 成功获取活动页的题目数据
     */
    void successTestPaperSubjectDetailData(BaseBean<List<SelectGradeSubjectDetailParentBean>> bean);

    void errorTestPaperSubjectDetailData(String msg);
}
