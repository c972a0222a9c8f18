/*
 * Presenter contract for course preview: fetch preview data, fetch a preview file, and tear down
 * via onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CoursePreviewBody;
import com.elrivia.fuziprinter.apiBody.CoursePreviewFileBody;

/**
 * @描述:   课程预览页面
 */
public interface PostCoursePreviewPresenter {
    void PostCoursePreview(CoursePreviewBody body);
    void PostCoursePreviewFile(CoursePreviewFileBody bean);
    void onDestory();
}
