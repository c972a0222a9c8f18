// Stand-in for the QQ SDK (com.tencent.tauth.Tencent): QQ sign-in and share are sign-in services of Tencent;
// this stand-in answers as one QQ user (an openid derived from the app id, the same on every login) so the callers' code runs.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** QQ SDK 的请求码：登录、分享到 QQ */
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final String KEY_RESPONSE = "key_response";
    /** 90 天，与 QQ 授权的有效期一致 */
    private static final int EXPIRES_IN = 7776000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;
    private QQToken qqToken;

    private Tencent(String appId) {
        this.appId = appId;
        this.qqToken = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /**
     * 在主线程以替身身份回调 onComplete：{"ret":0,"openid":…,"access_token":…,"expires_in":…}
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", "STANDIN_OPENID_" + appId);
            response.put("access_token", "STANDIN_TOKEN_" + appId);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(response));
        return 0;
    }

    public void logout(Context context) {
        qqToken = new QQToken();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * 在主线程回调分享结果 onComplete({"ret":0})
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(response));
    }

    /**
     * 只处理 QQ 登录和分享的请求码：取消则 onCancel，否则把 data 里的结果 JSON 交给 onComplete
     *
     * @return 是否是 QQ 的结果
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_CANCELED || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "JSON parse error", response));
        }
        return true;
    }
}
