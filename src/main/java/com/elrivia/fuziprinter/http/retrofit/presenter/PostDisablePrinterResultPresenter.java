/*
 * Declares a request call that takes a token and a map, plus onDestory to detach the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * 禁用打印机
 */

public interface PostDisablePrinterResultPresenter {
    void postDisablePrinterResule(String token, Map<String, Object> params);
    void onDestory();
}
