package com.elrivia.fuziprinter.http.retrofit.model;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 *  Description:  接口回调
 */
public interface OnApiListener {

    /**
     * Gets a plain message only; no status code or exception object reaches the caller.
     */
    void onError(String error);

    void onSuccess(BaseBean baseBean);
}
