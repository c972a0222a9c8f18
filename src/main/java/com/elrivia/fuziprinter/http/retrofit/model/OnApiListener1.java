/*
 * Reports an API call's outcome as either an error string or a success string.
 */
package com.elrivia.fuziprinter.http.retrofit.model;

/**
 * @描述: Api结果回调
 */
public interface OnApiListener1 {
    void onError(String error);

    void onSuccess(String baseBean);
}
