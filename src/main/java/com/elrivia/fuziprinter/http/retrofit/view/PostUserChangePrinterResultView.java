package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 获取/切换默认打印机: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostUserChangePrinterResultView {
    void errorUserChangePrinter(String message);
    void successUserChangePrinter(BaseBean body);
}
