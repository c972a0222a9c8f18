/*
 * Result callbacks for the hide-parameters request: an untyped BaseBean or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostHideParametersResultView {
    void successHideParameters(BaseBean body);
    void errorHideParameters(String message);
}
