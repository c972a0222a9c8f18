/*
 * Presenter contract for course page info: a page request, a second request taking a
 * CourseResourceChildThirdBody, and an onDestory teardown hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CoursePageinfoBody;
import com.elrivia.fuziprinter.apiBody.CourseResourceChildThirdBody;

public interface PostCoursePageinfoPresenter {
    void PostCoursePageinfo(CoursePageinfoBody body);
    void PostCoursePageinfoThirdResurces(CourseResourceChildThirdBody body);
    void onDestory();
}
