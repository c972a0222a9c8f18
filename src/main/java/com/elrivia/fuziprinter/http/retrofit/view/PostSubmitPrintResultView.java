package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 提交打印: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostSubmitPrintResultView {
    void errorSubmitPrint(String message);
    void successSubmitPrint(BaseBean body);
}
