/*
 * Result callbacks for a feedback file upload: an untyped BaseBean on success, a message on
 * failure.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostFeedBackFileResultView {
    void successPostFeedBackFile(BaseBean body);
    void errorPostFeedBackFile(String message);
}
