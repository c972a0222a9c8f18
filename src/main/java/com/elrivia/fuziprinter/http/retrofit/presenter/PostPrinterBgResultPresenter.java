/*
 * Lets callers send a printer Bg request with token and map.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostPrinterBgResultPresenter {

    void onDestory();

    void postPrinterBgResule(String token, Map<String, Object> params);
}
