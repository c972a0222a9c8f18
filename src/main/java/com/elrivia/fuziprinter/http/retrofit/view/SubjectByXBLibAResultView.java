/*
 * Two success/error pairs for XBLibA subjects: one delivers a TestPaperSubjectBean and the other a
 * TestPaperSubjectDetailBean. Unlike the other callbacks here, both are passed bare rather than
 * wrapped in BaseBean.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;

public interface SubjectByXBLibAResultView {
    /**
     * 成功获取活动页的题目数据
     */
    void successSubjectByXBLibAData(TestPaperSubjectBean bean);

    void errorSubjectByXBLibAData(String msg);

    //成功获取获取XBLibA的题目
    void successSubjectDetailByXBLibAData(TestPaperSubjectDetailBean bean);

    void errorSubjectDetailByXBLibAData(String msg);
}
