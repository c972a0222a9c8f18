/*
 * Result callbacks for a license query, with the same untyped BaseBean and message shape as
 * activation.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostLicenseQueryResultView {
    void successLicenseQuery(BaseBean body);
    void errorLicenseQuery(String message);

}
