// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.request.http.HttpRequester): one HTTP exchange.
package com.iflytek.ys.core.request.http;

import java.util.Map;

public interface HttpRequester {
    long getRequestId();

    void setCallback(RequestCallback callback);

    void setHeaders(Map<String, String> headers);

    void get(String url);

    void post(String url, byte[] body);
}
