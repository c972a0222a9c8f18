// Stand-in for UpdateAppUtils (update.UpdateAppUtils), kept small: shows the title and release notes in a plain
// AlertDialog on the resumed screen; its button downloads the new APK over HTTP into the app's files dir, reports
// progress to UpdateDownloadListener and, when asked, checks the APK's signature MD5. Unless forced, a second button
// closes the dialog.
package update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final int TIMEOUT_MILLIS = 30000;

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /** 当前在前台的界面，更新弹窗显示在它上面 */
    @SuppressLint("StaticFieldLeak")
    private static Activity resumed;
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private CharSequence updateTitle;
    private CharSequence updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5CheckResultListener;
    private UpdateDownloadListener updateDownloadListener;

    public static void init(Context context) {
        if (UpdateAppUtils.context != context.getApplicationContext()) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    resumed = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (resumed == activity) {
                        resumed = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        UpdateAppUtils.context = context.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener md5CheckResultListener) {
        this.md5CheckResultListener = md5CheckResultListener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener updateDownloadListener) {
        this.updateDownloadListener = updateDownloadListener;
        return this;
    }

    /**
     * 在前台界面弹出更新说明；点“立即更新”开始下载，非强制更新时可点“以后再说”关闭
     */
    public void update() {
        if (context == null) {
            throw new IllegalStateException("UpdateAppUtils.init(Context) has not been called");
        }
        // With no resumed screen the update is dropped and only logged. The library instead opens
        // its own update screen, so it does not need one already in front.
        if (resumed == null) {
            Log.d(TAG, "no screen in front, update not shown");
            return;
        }
        // uiConfig is never read here, so every UI type gives the same plain AlertDialog, unlike
        // the library, whose update screen is drawn according to the UI type.
        AlertDialog.Builder dialog = new AlertDialog.Builder(resumed)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton("立即更新", (d, which) -> startDownload());
        if (!updateConfig.isForce()) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    /**
     * 在后台线程下载 apkUrl 到 files/update/ 下；checkWifi 为 true 且不在 Wi-Fi 时不下载
     */
    private void startDownload() {
        final String url = apkUrl;
        final UpdateConfig config = updateConfig;
        final UpdateDownloadListener downloadListener = updateDownloadListener;
        final Md5CheckResultListener md5Listener = md5CheckResultListener;
        Log.d(TAG, "update " + updateTitle + ": " + updateContent + " <- " + url);
        if (config.isCheckWifi() && !isOnWifi()) {
            Log.d(TAG, "not on Wi-Fi, update skipped");
            return;
        }
        new Thread(() -> {
            post(downloadListener == null ? null : downloadListener::onStart);
            File apk;
            try {
                apk = download(url, downloadListener);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "download failed", e);
                post(downloadListener == null ? null : () -> downloadListener.onError(e));
                return;
            }
            // After downloading, this stub only reports finish and the MD5 result; the library
            // goes on to open the system installer for the downloaded APK.
            post(downloadListener == null ? null : downloadListener::onFinish);
            if (config.isNeedCheckMd5()) {
                boolean same = signatureMd5Matches(apk);
                post(md5Listener == null ? null : () -> md5Listener.onResult(same));
            }
        }, TAG).start();
    }

    private File download(String url, UpdateDownloadListener listener) throws IOException {
        File dir = new File(context.getFilesDir(), "update");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, "update.apk");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLength();
            long read = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != lastPercent && listener != null) {
                        lastPercent = percent;
                        post(() -> listener.onDownload(percent));
                    }
                }
            }
            if (listener != null && lastPercent != 100) {
                post(() -> listener.onDownload(100));
            }
        } finally {
            connection.disconnect();
        }
        return apk;
    }

    /**
     * 下载的 APK 与已安装应用的签名证书 MD5 是否一致
     */
    @SuppressWarnings("deprecation")
    private boolean signatureMd5Matches(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (downloaded == null || downloaded.signatures == null || downloaded.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] a = md5.digest(downloaded.signatures[0].toByteArray());
            byte[] b = md5.digest(installed.signatures[0].toByteArray());
            return Arrays.equals(a, b);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void post(Runnable runnable) {
        if (runnable != null) {
            main.post(runnable);
        }
    }
}
