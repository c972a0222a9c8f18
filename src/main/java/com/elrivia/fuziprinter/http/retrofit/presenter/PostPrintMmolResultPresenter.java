/*
 * Lets callers send a print Mmol request with token and map.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostPrintMmolResultPresenter {

    void onDestory();

    void postPrintMmolResule(String token, Map<String, Object> params);
}
