/*
 * Result callbacks for the printer pages request: an untyped BaseBean or a message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostPrinterPagesView {
    void successPrinterPages(BaseBean body);
    void errorPrinterPages(String message);
}
