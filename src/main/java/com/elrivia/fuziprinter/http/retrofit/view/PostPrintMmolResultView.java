package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 设置打印参数: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostPrintMmolResultView {
    void errorPrintMmol(String message);
    void successPrintMmol(BaseBean body);
}
