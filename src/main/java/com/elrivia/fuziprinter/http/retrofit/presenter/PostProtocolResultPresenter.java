/*
 * Lets callers send a protocol request from a parameter map, without a token.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostProtocolResultPresenter {

    void onDestory();

    void postProtocolResule(Map<String, Object> params);
}
