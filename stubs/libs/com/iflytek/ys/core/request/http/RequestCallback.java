// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.request.http.RequestCallback): raw answer of one HTTP exchange.
package com.iflytek.ys.core.request.http;

public interface RequestCallback {
    void onResult(byte[] result, HttpRequester requester);

    void onError(String errorCode, String errorDetail, HttpRequester requester);
}
