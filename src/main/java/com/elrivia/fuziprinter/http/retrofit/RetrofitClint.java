package com.elrivia.fuziprinter.http.retrofit;

import com.elrivia.fuziprinter.http.manager.OkHttpManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api 的 Retrofit 实例：基地址 ApiUrl.BASE_URL，Gson 解析返回的 Bean，RxJava2 返回 Observable。
 * 第一次 getApi() 时创建，之后共用。系统属性 fuziprinter.server 的改写同 OkHttpManager.redirectUrl。
 */
public final class RetrofitClint {
    private static volatile Api api;

    private RetrofitClint() {
    }

    public static Api getApi() {
        if (api == null) {
            synchronized (RetrofitClint.class) {
                if (api == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(OkHttpManager.serverInterceptor())
                            .build();
                    api = new Retrofit.Builder()
                            .baseUrl(ApiUrl.BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(Api.class);
                }
            }
        }
        return api;
    }
}
