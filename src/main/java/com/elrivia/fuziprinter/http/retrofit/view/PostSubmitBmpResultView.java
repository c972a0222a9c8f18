/*
 * Callback pair for submitting a Bmp: an untyped BaseBean on success, a message string on error.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostSubmitBmpResultView {
    void successSubmitBmp(BaseBean bean);

    void errorSubmitBmp(String msg);
}
