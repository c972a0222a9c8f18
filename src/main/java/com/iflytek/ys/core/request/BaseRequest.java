/*
 * Runs one HTTP request through a fixed series of overridable steps and turns its outcome into a
 * single result or error, which a ResultDispatcher delivers to the listener. startRequest asks
 * checkRequest for permission, then builds the body, URL and headers, lets the body and URL be
 * post-processed, and sends a GET or POST on a fresh DefaultHttpRequester whose callback is this
 * object. The requester later calls onResult or onError, which map empty bodies, parse failures
 * and missing error codes to fixed error codes.
 */
package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.ResultDispatcher;
import com.iflytek.ys.core.request.http.HttpRequester;
import com.iflytek.ys.core.request.http.RequestCallback;
import com.iflytek.ys.core.request.http.impl.DefaultHttpRequester;
import com.iflytek.ys.core.resultlistener.ResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网络请求封装，简化业务中网络请求处理<br>
 * 封装内容：网络库封装，消息回调，错误码<br>
 *
 */
public abstract class BaseRequest<PARAM, RESULT> implements RequestCallback {
    //成功码
    private static final String SUCC_CODE = "000000";
    //业务错误码
    private static final String FAILED_CODE = "-1";

    private HttpRequester client;

    private ResultListener<RESULT> listener;

    private boolean cancelled = false;

    /**
     * Lives for the whole object: the Content-Type from setContentType and every map returned by
     * buildHeaders pile up here, so a second request on the same instance still sends the first
     * one's headers.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    protected long startTime = System.currentTimeMillis();

    private final ResultDispatcher<RESULT> resultDispatcher;

    protected abstract String getTag();

    /**
     * Any return other than "000000" stops the request and is passed to the listener as the error
     * code.
     */
    protected String checkRequest(int type, String url, PARAM param, boolean isGet) {
        return SUCC_CODE;
    }

    protected abstract byte[] buildRequestBody(PARAM param, HttpRequester requester);

    protected String buildUrl(String url, byte[] data, HttpRequester requester) {
        return url;
    }

    protected byte[] preprocessBody(byte requestData[]) {
        return requestData;
    }

    /**
     * Receives both the URL from buildUrl and the caller's original URL, along with the
     * preprocessed body.
     */
    protected String finalizeUrl(String url, String srcUrl, byte requestData[], HttpRequester requester) {
        return url;
    }

    protected Map<String, String> buildHeaders(String url, byte[] requestData, HttpRequester requester) {
        return null;
    }

    protected abstract RESULT parseResult(byte[] result, HttpRequester requester)
            throws UnsupportedEncodingException, JSONException;

    public BaseRequest() {
        client = null;
        cancelled = false;
        resultDispatcher = new ResultDispatcher<RESULT>();
    }

    public void setListener(ResultListener<RESULT> l) {
        listener = l;
    }

    public void setContentType(String type) {
        if (null != type)
            headers.put("Content-Type", type);
    }

    /**
     * Always sends a POST.
     */
    public long start(int type, String url, PARAM param) {
        return startRequest(type, url, param, false);
    }

    public long startRequest(int type, String url, PARAM param, boolean isGet) {
        String checkResult = checkRequest(type, url, param, isGet);
        if (!SUCC_CODE.equals(checkResult)) {
            if (Logging.isDebugLogging())
                Logging.d(getTag(), "startRequest()| check failed, not begin request");
            resultDispatcher.dispatchError(listener, checkResult, "", -1L);
            // -1 marks a request refused by checkRequest, unlike -10000, which marks a failure
            // while building or sending.
            return -1;
        }

        if (Logging.isDebugLogging())
            Logging.d(getTag(), "" + "type= " + type + " url = '" + url + "' custom customParam = " + param + " isGet= "
                    + isGet);
        long requestId = -10000;
        // A new requester is created for each call and this object is registered as its callback,
        // so its results come back through onResult and onError.
        client = new DefaultHttpRequester();
        client.setCallback(this);
        try {
            byte[] data = buildRequestBody(param, client);
            String url_2 = buildUrl(url, data, client);
            Map<String, String> headers_2 = buildHeaders(url_2, data, client);
            if (headers_2 != null) {
                headers.putAll(headers_2);
            }
            // Headers are built from the raw body, before preprocessBody runs.
            byte[] tdata = preprocessBody(data);
            String url_3 = finalizeUrl(url_2, url, tdata, client);
            client.setHeaders(headers);
            requestId = client.getRequestId();
            if (Logging.isDebugLogging())
                Logging.d(getTag(), "startRequest()| url = " + url_3 + " request id= " + requestId + " data.len= "
                        + ((tdata == null) ? 0 : tdata.length) + "headers= " + headers);
            if (isGet) {
                client.get(url_3);
            } else {
                client.post(url_3, tdata);
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging())
                Logging.d(getTag(), "startRequest()| error happened", e);
            // Any exception thrown by the build steps or by get/post is reported as 801701, and
            // the method then returns -10000.
            resultDispatcher.dispatchError(listener, "801701", "", client.getRequestId());
            requestId = -10000;
        }
        return requestId;
    }

    /**
     * Cancellation state is kept by the dispatcher.
     */
    public void setCancelled(boolean cancelled) {
        this.resultDispatcher.setCancelled(cancelled);
    }

    @Override
    public void onResult(byte[] result, HttpRequester requester) {
        // Without a listener the response is dropped without being parsed.
        if (listener == null) {
            if (Logging.isDebugLogging())
                Logging.d(getTag(), "onResult()| mListener is null");
            return;
        }
        // A null or empty body and a null parse result are both reported as 801706; an exception
        // from parseResult becomes 801710.
        if (result == null || result.length <= 0) {
            resultDispatcher.dispatchError(listener, "801706", "", requester.getRequestId());
            return;
        }
        try {
            RESULT resultEntity = parseResult(result, requester);
            if (resultEntity == null) {
                resultDispatcher.dispatchError(listener, "801706", "", requester.getRequestId());
            } else {
                resultDispatcher.dispatchResult(listener, resultEntity, requester.getRequestId());
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(getTag(), "onResult() error happened", e);
            }
            resultDispatcher.dispatchError(listener, "801710", "", requester.getRequestId());
        }
    }

    @Override
    public void onError(String errInfo, String errDesc, HttpRequester requester) {
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "onError()| errorCode = " + errInfo + ", errorDetail = " + errDesc + ", requestId = "
                    + requester.getRequestId());
        }
        // The listener never receives "000000" or null as an error code; both are turned into
        // "-1".
        if (SUCC_CODE.equals(errInfo) || errInfo == null)
            errInfo = FAILED_CODE;
        resultDispatcher.dispatchError(listener, errInfo, errDesc, requester.getRequestId());
    }
}
