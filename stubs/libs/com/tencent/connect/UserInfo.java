// Stand-in for the QQ SDK (com.tencent.connect.UserInfo): answers with a stand-in profile for the signed-in openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * 在主线程回调 onComplete({"ret":0,"nickname":…,"figureurl_qq_1":…})；未登录时 onError
     */
    public void getUserInfo(IUiListener listener) {
        // The QQ SDK fetches the profile from Tencent's servers; this stub builds it locally from
        // the openid without any request.
        String openId = token.getOpenId();
        if (openId == null) {
            MAIN.post(() -> listener.onError(new UiError(-1, "not signed in", null)));
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", "QQ用户_" + openId.substring(Math.max(0, openId.length() - 6)));
            info.put("figureurl_qq_1", "https://standin.invalid/qq/figure/" + openId + "/40");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(info));
    }
}
