/*
 * Callbacks for the main screen's course-resource request: a paged CourseResourceBean list inside
 * BaseBean, or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceBean;

public interface PostMainFragmentCourseResourceView {
    void successCourseResourceData(BaseBean<BasePageInfoBean<CourseResourceBean>> body);
    void errorCourseResourceData(String message);
}
