// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.request.ResultDispatcher): hands results and errors to a ResultListener on the main thread unless cancelled.
package com.iflytek.ys.core.request;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.core.resultlistener.ResultListener;

public class ResultDispatcher<R> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void dispatchResult(ResultListener<R> listener, R result, long requestId) {
        main.post(() -> {
            if (!cancelled && listener != null) {
                listener.onResult(result, requestId);
            }
        });
    }

    public void dispatchError(ResultListener<R> listener, String errorCode, String errorDetail, long requestId) {
        main.post(() -> {
            if (!cancelled && listener != null) {
                listener.onError(errorCode, errorDetail, requestId);
            }
        });
    }
}
