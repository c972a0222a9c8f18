/*
 * Callbacks for a course preview and for fetching its preview file. Each is split into success
 * with its entity and failure with a message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewFileDownEntity;

public interface PostCoursePreviewResultView {
    void successCoursePreview(CoursePreviewEntity body);
    void errorCoursePreview(String message);

    void successCoursePreviewFile(CoursePreviewFileDownEntity body);
    void errorCoursePreviewFile(String message);
}
