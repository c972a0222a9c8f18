/*
 * Result callbacks for license activation: an untyped BaseBean on success, a message on failure.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostLicenseActivateResultView {
    void successLicenseActivate(BaseBean body);
    void errorLicenseActivate(String message);
}
