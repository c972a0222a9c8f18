package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.Map;

/**
 * Sends printer change data for userId; onDestory detaches the view.
 */
public interface PostUserChangePrinterResultPresenter {
    public void postUserChangePrinterResult(String userId, Map<String,Object> map);

    /**
     * The other generation's callers pass only the map; the stored login token is sent.
     */
    default void postUserChangePrinterResult(Map<String,Object> map) {
        postUserChangePrinterResult(AppConfig.getToken(), map);
    }

    public void onDestory();
}
