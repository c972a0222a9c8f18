package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 禁用设备: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDisablePrinterResultView {
    void errorDisablePrinter(String message);
    void successDisablePrinter(BaseBean body);
}
