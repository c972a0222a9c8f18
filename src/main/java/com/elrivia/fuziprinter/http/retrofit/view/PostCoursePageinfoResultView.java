/*
 * Callbacks for two course requests, the page-info listing and its third-level child menus. Unlike
 * the BaseBean-based views, each success receives an entity type directly.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildThirdMenusBeanEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageinfoEntity;

public interface PostCoursePageinfoResultView {
    void successCoursePageinfo(CourseResourcePageinfoEntity body);
    void errorCoursePageinfo(String message);
    void successCoursePageinfoChildThirdMenus(CourseResourceChildThirdMenusBeanEntity body);
    void errorCoursePageinfoChildThirdMenus(String message);
}
