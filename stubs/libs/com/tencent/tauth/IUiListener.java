// Stand-in for the QQ SDK (com.tencent.tauth.IUiListener): result callback of login, user info and share.
package com.tencent.tauth;

public interface IUiListener {
    /** response 为 org.json.JSONObject */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
