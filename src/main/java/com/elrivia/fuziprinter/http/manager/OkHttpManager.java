/*
 * Runs HTTP calls outside Retrofit on one shared OkHttpClient: text GETs, multipart uploads of a
 * local file, and downloads to disk. Each call is enqueued on OkHttp's background threads. Its
 * outcome becomes a string, either body text, the saved path or error text, and is posted through
 * mainHandler. Every request first passes serverInterceptor, which applies redirectUrl.
 * redirectUrl is public and static, so other clients can apply the same rewrite.
 */
package com.elrivia.fuziprinter.http.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.elrivia.fuziprinter.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Retrofit 之外的直接 HTTP 请求：GET、带文件的 multipart 上传、文件下载。所有回调都在主线程执行。
 * <p>
 * 本机服务器：设置系统属性 fuziprinter.server（如 "http://127.0.0.1:8123"）后，本类、RetrofitClint 和
 * XUtilsManager 的每个请求都改发到该服务器，只替换协议、主机和端口，路径和参数不变（见 redirectUrl）。
 * 不设置时按代码里写的地址请求。
 */
public class OkHttpManager {
    /**
     * 指定本机服务器的系统属性名
     */
    public static final String SERVER_PROPERTY = "fuziprinter.server";

    /**
     * volatile makes sure another thread sees the instance fully built, which the unlocked first
     * check in getInstance relies on.
     */
    private static volatile OkHttpManager instance;
    private final OkHttpClient client;
    /**
     * Bound to the main Looper, so every runnable posted by postResponse and postFailure runs on
     * the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager() {
        // Timeouts are 30 s to connect and 60 s for each read and write. The interceptor is an
        // application interceptor, so it sees each request once, before any connection is made.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(serverInterceptor())
                .build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置了 fuziprinter.server 时，把 url 的协议、主机、端口换成该服务器的，路径和参数保留，例如
     * "https://api.weixin.qq.com/sns/userinfo?openid=1" → "http://127.0.0.1:8123/sns/userinfo?openid=1"。
     * 未设置、或 url / 属性值不是 http(s) 地址时原样返回。
     */
    public static String redirectUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // that null is how those cases fall back to the unchanged url.
        HttpUrl target = HttpUrl.parse(server.trim());
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        // Only scheme, host and port are replaced, so a path in the server value is ignored.
        // port() gives the scheme's default when none is written, for example 80 for http.
        return source.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    /**
     * OkHttp 应用拦截器：按 redirectUrl 改写每个请求的地址
     */
    public static Interceptor serverInterceptor() {
        return chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            String target = redirectUrl(url);
            // When no server is set the strings are equal, and the original request object is sent
            // unchanged.
            if (!target.equals(url)) {
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        };
    }

    /**
     * 响应体文本交给 onResponse；网络错误或读取响应体失败时 onFailure。
     */
    private Callback textCallback(HttpCallBack callBack, int requestCode) {
        return new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postFailure(callBack, requestCode, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body;
                try {
                    // Read on the background thread because string() blocks until the whole body
                    // has arrived.
                    body = readBody(response);
                } catch (IOException e) {
                    postFailure(callBack, requestCode, e.toString());
                    return;
                }
                postResponse(callBack, requestCode, body);
            }
        };
    }

    /**
     * GET 请求，onResponse 收到响应体文本（不论 HTTP 状态码），网络错误时 onFailure。
     */
    public void getAsynHttp(int requestCode, HttpCallBack callBack, String url) {
        // url must be a valid http(s) URL; otherwise Request.Builder.url throws
        // IllegalArgumentException on the calling thread, before any callback.
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(textCallback(callBack, requestCode));
    }

    /**
     * multipart 上传本地文件 filePath（表单字段 "file"），带与 Api 相同的请求头 accept-serial 和
     * user-token（当前登录令牌）。onResponse 收到响应体文本（服务器出错时也是，调用方据内容判断），
     * 文件不存在或网络错误时 onFailure。
     */
    public void postUpdateImageAndParam(int requestCode, HttpCallBack callBack, String url, String filePath) {
        File file = new File(filePath);
        // The check runs before the request is built, so a missing file is reported through the
        // callback instead of failing partway through the upload.
        if (!file.isFile()) {
            postFailure(callBack, requestCode, "文件不存在：" + filePath);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        // AppConfig.getToken() is read when the request is built, so the token current at call
        // time is sent.
        Request request = new Request.Builder()
                .url(url)
                .header("accept-serial", "YOUR_ACCEPT_SERIAL")
                .header("user-token", AppConfig.getToken())
                .post(body)
                .build();
        client.newCall(request).enqueue(textCallback(callBack, requestCode));
    }

    /**
     * 下载 url 到本地 savePath（覆盖同名文件，自动创建上级目录），成功时 onResponse 收到 savePath；
     * HTTP 状态码不是 2xx、写文件失败或网络错误时 onFailure。
     */
    public void downAsynFile(int requestCode, HttpCallBack callBack, String url, String savePath) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postFailure(callBack, requestCode, e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response body on every path, including the early
                // return for a non-2xx status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        postFailure(callBack, requestCode, "HTTP " + response.code());
                        return;
                    }
                    File file = new File(savePath);
                    File parent = file.getParentFile();
                    // If the directories cannot be made, the FileOutputStream below throws and the
                    // catch reports onFailure.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8192-byte chunks, so a large file never sits whole in memory;
                        // FileOutputStream truncates an existing file first.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Success is reported only after both streams are closed, so the file is
                    // complete when onResponse receives savePath.
                    postResponse(callBack, requestCode, savePath);
                } catch (IOException e) {
                    postFailure(callBack, requestCode, e.toString());
                }
            }
        });
    }

    /**
     * 取消全部进行中和排队的请求，被取消的请求以 onFailure（信息含 "Canceled"）结束。
     */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    private static String readBody(Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            // string() reads the whole body into memory and decodes it with the charset from
            // Content-Type, UTF-8 when none is given.
            return body == null ? "" : body.string();
        }
    }

    private void postResponse(HttpCallBack callBack, int requestCode, String data) {
        mainHandler.post(() -> callBack.onResponse(requestCode, data));
    }

    private void postFailure(HttpCallBack callBack, int requestCode, String error) {
        mainHandler.post(() -> callBack.onFailure(requestCode, error));
    }

    public interface HttpCallBack {
        void onResponse(int requestCode, String data);

        void onFailure(int requestCode, String error);
    }
}
