/*
 * Builds, on the first getApi() call, the single Api proxy that every later call shares. It wires
 * an OkHttp client (30 s connect and read, 60 s write, plus the server interceptor) into Retrofit,
 * with Gson to parse replies and RxJava2 call adapters. Gson gets one custom factory: for replies
 * typed exactly as base.BaseBean, it parses the JSON once into a tree, fills the declared fields
 * from it, then parses "data" against the type argument and stores it through setObj.
 */
package com.elrivia.fuziprinter.http.retrofit;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
    /**
     * volatile makes the double-checked locking in getApi publish a fully built proxy, so no
     * thread sees a half-built one.
     */
    private static volatile Api api;

    /**
     * base.BaseBean 的 data 只为 Jackson 标了名（@JsonProperty 对应 obj）：Gson 读这种返回时按类型参数把
     * data 读进 obj。它的子类（各 *Entity）自己声明 data，照常解析。
     */
    private static final TypeAdapterFactory BASE_BEAN_DATA = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only the exact raw type matches, so subclasses fall through to Gson's normal
            // reflective parsing; returning null hands the type to the next factory.
            if (type.getRawType() != BaseBean.class) {
                return null;
            }
            // The delegate skips this factory, so filling the plain fields cannot recurse back
            // into this adapter.
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            // For BaseBean<List<Foo>> dataType is List<Foo>; a raw BaseBean gets Object, so data
            // arrives as Gson's generic maps, lists and numbers.
            Type dataType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Only reading is customized; writing goes straight to the delegate.
                    fields.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The stream can be read only once, but the reply needs two passes (fields,
                    // then data), so it is buffered as a tree first.
                    JsonElement json = tree.read(in);
                    T bean = fields.fromJsonTree(json);
                    // A JSON null or a non-object reply skips the data step. An absent "data" key
                    // gives a null element, which Gson turns into a null obj.
                    if (bean != null && json.isJsonObject()) {
                        ((BaseBean<Object>) bean).setObj(gson.fromJson(json.getAsJsonObject().get("data"), dataType));
                    }
                    return bean;
                }
            };
        }
    };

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
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                                    .registerTypeAdapterFactory(BASE_BEAN_DATA).create()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(Api.class);
                }
            }
        }
        return api;
    }
}
