// Stand-in for the iFlytek IFlyHome SDK (com.iflytek.home.sdk.callback.IFlyHomeLoginCallback): result of openLogin.
package com.iflytek.home.sdk.callback;

public interface IFlyHomeLoginCallback {
    /** 需要打开网页时回调，返回 true 表示已由应用打开 */
    boolean openNewPage(String url);

    void onLoginFailed(int code, Throwable t);

    void onLoginSuccess();
}
