/*
 * Presenter contract that posts a license-query parameter map and offers onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostLicenseQueryResultPresenter {
    void postLicenseQueryResult(Map<String, Object> body);
    void onDestory();
}
