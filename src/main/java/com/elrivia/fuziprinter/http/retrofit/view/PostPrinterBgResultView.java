package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 打印机背景图: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPrinterBgResultView {
    void errorPrinterBg(String message);
    void successPrinterBg(BaseBean body);
}
