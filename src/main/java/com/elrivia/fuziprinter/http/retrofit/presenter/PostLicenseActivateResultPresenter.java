/*
 * Contract that posts a parameter map for license activation and offers onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostLicenseActivateResultPresenter {
    void postLicenseActivateResult(Map<String, Object> body);
    void onDestory();
}
