package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.Map;

/**
 * The status request takes a token plus a params map.
 */
public interface PostPrinterStatusResultPresenter {

    void onDestory();

    void postPrinterStatusResule(String token, Map<String, Object> params);

    /**
     * The other generation's callers pass only the map; the stored login token is sent.
     */
    default void postPrinterStatusResule(Map<String, Object> params) {
        postPrinterStatusResule(AppConfig.getToken(), params);
    }
}
