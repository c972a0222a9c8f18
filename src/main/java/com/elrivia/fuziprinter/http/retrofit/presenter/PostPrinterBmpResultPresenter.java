/*
 * Contract for posting a printer bitmap parameter map and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostPrinterBmpResultPresenter {


    void postPrinterBmpResule(Map<String, Object> maps);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
