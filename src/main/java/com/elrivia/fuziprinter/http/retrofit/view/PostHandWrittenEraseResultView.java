/*
 * Result callbacks for a handwriting-erase request, delivering an untyped BaseBean or an error
 * message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostHandWrittenEraseResultView {
    void successHandWrittenEraseResult(BaseBean body);
    void errorHandWrittenEraseResult(String message);
}
