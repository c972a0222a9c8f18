/*
 * Callback contract for a subject-detail request: success receives a BaseBean wrapping a
 * BasePageInfoBean of SubjectDetailBean, and error receives a message string.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;

public interface PostSubjectDetailResultView {
    /**
     * 成功获取活动页的题目数据
     */
    void successPostSubjectDetail(BaseBean<BasePageInfoBean<SubjectDetailBean>> bean);

    void errorPostSubjectDetail(String msg);
}
