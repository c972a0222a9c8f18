package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 打印机授权状态: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPrinterStatusResultView {
    void errorPrinterStatus(String message);
    void successPrinterStatus(BaseBean body);
}
