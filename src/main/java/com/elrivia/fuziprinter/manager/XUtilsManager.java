/*
 * Wraps an xUtils GET download in a lazily created singleton and turns the library's
 * ProgressCallback events into HttpCallBack calls carrying the caller's requestCode. The target
 * path is worked out before the request, the URL passes through OkHttpManager.redirectUrl, and the
 * request is set up to resume a partial file rather than rename it.
 */
package com.elrivia.fuziprinter.manager;

import android.text.TextUtils;

import com.elrivia.fuziprinter.http.manager.OkHttpManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 用 xUtils（BaseContent 中 x.Ext.init）下载文件，支持断点续传。回调都在主线程执行，顺序为
 * onStartDownload → onSchedule…（0-100）→ onEndDownload + onResponse 或 onFailure → onFinshed。
 * 设置了系统属性 fuziprinter.server 时下载地址按 OkHttpManager.redirectUrl 改写。
 */
public class XUtilsManager {
    private static volatile XUtilsManager instance;

    private XUtilsManager() {
    }

    public static XUtilsManager getInstance() {
        if (instance == null) {
            synchronized (XUtilsManager.class) {
                if (instance == null) {
                    instance = new XUtilsManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param requestCode 原样传回各回调
     * @param savePath    保存位置：fileName 为空时是完整文件路径，否则是目录
     * @param url         下载地址
     * @param fileName    保存的文件名，可为空
     */
    public void getDownLoad(int requestCode, HttpCallBack callBack, String savePath, String url, String fileName) {
        // Example: savePath "/sdcard/app" with fileName "fw.bin" gives "/sdcard/app/fw.bin"; with
        // a null or empty fileName, savePath itself is used as the file.
        String target = TextUtils.isEmpty(fileName) ? savePath : new File(savePath, fileName).getAbsolutePath();
        RequestParams params = new RequestParams(OkHttpManager.redirectUrl(url));
        params.setSaveFilePath(target);
        // With auto-rename off the download keeps exactly the target name; auto-resume lets a
        // repeated download to the same target continue from the partial file.
        params.setAutoRename(false);
        params.setAutoResume(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // Every callback reports the url the caller passed in as data, never the
                // redirected one.
                callBack.onStartDownload(requestCode, url);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress is reported only while downloading and when the length is known, which
                // avoids dividing by a zero total. current * 100 is long arithmetic, so large
                // files do not overflow. Example: 3,000 of 12,000 bytes gives 25.
                if (isDownloading && total > 0) {
                    callBack.onSchedule(requestCode, (int) (current * 100 / total), url);
                }
            }

            @Override
            public void onSuccess(File result) {
                callBack.onEndDownload(requestCode, url);
                callBack.onResponse(requestCode, result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both arrive as onFailure, with the exception's toString
                // as msg, so the caller cannot tell them apart.
                callBack.onFailure(requestCode, url, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFailure(requestCode, url, cex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so it is the place for shared
                // cleanup.
                callBack.onFinshed();
            }
        });
    }

    public interface HttpCallBack {
        /**
         * 开始下载，data 为下载地址
         */
        void onStartDownload(int requestCode, String data);

        /**
         * 下载进度 0-100
         */
        void onSchedule(int requestCode, int progress, String data);

        /**
         * 下载结束（成功），data 为下载地址
         */
        void onEndDownload(int requestCode, String data);

        /**
         * 下载成功，data 为本地文件路径
         */
        void onResponse(int requestCode, String data);

        /**
         * 下载失败，data 为下载地址，msg 为错误信息
         */
        void onFailure(int requestCode, String data, String msg);

        /**
         * 成功或失败后都会调用
         */
        void onFinshed();
    }
}
