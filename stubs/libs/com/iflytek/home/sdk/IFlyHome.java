// Stand-in for the iFlytek IFlyHome SDK (com.iflytek.home.sdk.IFlyHome): sign-in service of iFlytek; this stand-in
// signs in at once and answers device queries with stand-in values so the callers' code runs.
package com.iflytek.home.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback;
import com.iflytek.home.sdk.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class IFlyHome {
    public static final IFlyHome INSTANCE = new IFlyHome();

    public enum LoginWay {
        STANDARD
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String clientId;
    private boolean login;

    private IFlyHome() {
    }

    public void init(Context context, String clientId, LoginWay loginWay) {
        this.clientId = clientId;
    }

    /** init 之后为 true */
    public boolean isReady() {
        return clientId != null;
    }

    /** openLogin 成功之后为 true */
    public boolean isLogin() {
        return login;
    }

    /**
     * 在主线程回调 onLoginSuccess
     */
    public void openLogin(IFlyHomeLoginCallback callback) {
        login = true;
        main.post(callback::onLoginSuccess);
    }

    /**
     * 在主线程回调设备详情：{"device_id":…,"music_access":{"redirect_url":…}}
     */
    public void getDeviceDetail(String deviceId, ResponseCallback callback) {
        JSONObject detail = new JSONObject();
        try {
            detail.put("device_id", deviceId);
            detail.put("music_access", new JSONObject().put("redirect_url", "https://standin.invalid/iflyhome/music/" + deviceId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> callback.onResponse(Response.success(detail.toString())));
    }
}
