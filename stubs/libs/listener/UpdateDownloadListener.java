// Stand-in for UpdateAppUtils (listener.UpdateDownloadListener): APK download progress, called on the main thread.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    /** progress 为 0 到 100 */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
