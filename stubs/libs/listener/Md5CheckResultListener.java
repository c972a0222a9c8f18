// Stand-in for UpdateAppUtils (listener.Md5CheckResultListener): result of the downloaded APK's signature MD5 check.
package listener;

public interface Md5CheckResultListener {
    /** result 为下载的 APK 与已安装应用的签名 MD5 是否一致 */
    void onResult(boolean result);
}
