// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.resultlistener.ResultListener): typed result of a request.
package com.iflytek.ys.core.resultlistener;

public interface ResultListener<R> {
    void onResult(R result, long requestId);

    void onError(String errorCode, String errorDetail, long requestId);
}
