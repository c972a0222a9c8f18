// Stand-in for iFlytek's ys core library (com.iflytek.ys.core.request.http.impl.DefaultHttpRequester): HTTP over HttpURLConnection on a background thread.
package com.iflytek.ys.core.request.http.impl;

import com.iflytek.ys.core.request.http.HttpRequester;
import com.iflytek.ys.core.request.http.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DefaultHttpRequester implements HttpRequester {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final int TIMEOUT_MILLIS = 15000;

    private final long requestId = NEXT_ID.getAndIncrement();
    private RequestCallback callback;
    private final Map<String, String> headers = new HashMap<>();

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public void get(String url) {
        start(url, null);
    }

    @Override
    public void post(String url, byte[] body) {
        start(url, body == null ? new byte[0] : body);
    }

    /**
     * body 为 null 时发 GET，否则发 POST；结果回调在后台线程
     */
    private void start(String url, byte[] body) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    fail(String.valueOf(code), connection.getResponseMessage());
                    return;
                }
                byte[] result;
                try (InputStream in = connection.getInputStream()) {
                    result = readAll(in);
                }
                if (callback != null) {
                    callback.onResult(result, this);
                }
            } catch (IOException | RuntimeException e) {
                fail("-1", e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "DefaultHttpRequester-" + requestId).start();
    }

    private void fail(String code, String detail) {
        if (callback != null) {
            callback.onError(code, detail, this);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
