/*
 * Contract for posting a printer pages parameter map and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostPrinterPagesPresenter {


    void postPrinterPagesResule(Map<String, Object> maps);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
