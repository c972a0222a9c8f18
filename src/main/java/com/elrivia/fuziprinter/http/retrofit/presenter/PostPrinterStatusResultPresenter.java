package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * The status request takes a token plus a params map.
 */
public interface PostPrinterStatusResultPresenter {

    void onDestory();

    void postPrinterStatusResule(String token, Map<String, Object> params);
}
