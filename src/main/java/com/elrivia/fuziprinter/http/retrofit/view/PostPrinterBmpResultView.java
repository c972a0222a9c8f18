/*
 * Result callbacks for a bitmap print request: an untyped BaseBean or a message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostPrinterBmpResultView {
    void successPrinterBmp(BaseBean body);
    void errorPrinterBmp(String message);
}
