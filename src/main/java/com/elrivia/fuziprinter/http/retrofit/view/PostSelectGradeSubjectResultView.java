/*
 * Callbacks for grade and subject selection: the top-level entity first, then child lists for each
 * item.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.GradeSubjectChildBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectEntity;

import java.util.List;

public interface PostSelectGradeSubjectResultView {
    void successSelectGradeSubjectData(SelectGradeSubjectEntity body);
    void errorSelectGradeSubjectData(String message);

    /**
     * The position the child list belongs to is returned alongside it. The error counterpart
     * carries only the message, so a failure cannot be tied to a position.
     */
    void successGradeSubjectChildDataData(int position,BaseBean<List<GradeSubjectChildBean>> gradeSubjectChildBean);
    void errorGradeSubjectChildDataData(String message);
}
