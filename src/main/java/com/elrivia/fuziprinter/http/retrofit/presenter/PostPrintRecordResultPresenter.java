/*
 * Lets callers fetch print records with token and parameter map.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostPrintRecordResultPresenter {

    void onDestory();

    void postPrintRecordResule(String token, Map<String, Object> params);
}
