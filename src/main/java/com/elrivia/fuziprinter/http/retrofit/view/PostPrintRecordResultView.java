package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 打印记录: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPrintRecordResultView {
    void errorPrintRecord(String message);
    void successPrintRecord(BaseBean body);
}
