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

    /**
     * Replies of the older calls (http.retrofit.bean.BaseBean). Both onSuccess forms have empty
     * defaults, so a listener overrides the one its calls deliver.
     */
    default void onSuccess(BaseBean baseBean) {
    }

    /**
     * Replies of the other generation's calls, which come in the generic base.BaseBean.
     */
    default void onSuccess(com.elrivia.fuziprinter.base.BaseBean baseBean) {
    }
}
