/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. Every
 * service shares one OkHttp client whose interceptors run in the order added: requests are signed
 * over their plaintext body, logged, passed through the cache interceptor and encrypted last,
 * while responses come back through them in reverse, so decryption happens first. All calls use
 * HTTP/1.1 with 15-second connect, read and write timeouts.
 */
package app.net.api;

import api.interceptor.CacheInterceptor;
import app.util.PrefDelegate;

import com.melvalia.xmeet.KeyStore;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

/**
*
* API 客户端
*
**/
public final class ApiClient {
    public static Retrofit retrofit = null;
    /**
     * Kotlin property metadata handed to PrefDelegate.getValue as its property argument; index 0
     * is the only entry.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(ApiClient.class, "subsError", "<v#0>", 0))
    };
    public static final ApiClient instance = new ApiClient();

    public static final String baseUrl = KeyStore.ServerConfig.apiUrl;

    /**
     * Creates a Retrofit proxy for the given interface, building the shared Retrofit first if
     * needed.
     */
    public static <T> T createService(Class<T> clazz) {
        Retrofit instance = getInst();
        return instance.create(clazz);
    }

    private static Retrofit getInst() {
        // Built once and cached in the static field, so baseUrl and the client settings are fixed
        // once the first service has been created.
        if (retrofit == null) {
            // 读取订阅上传失败标记，结果未被使用
            new PrefDelegate<>("subsUploadError", Boolean.FALSE).getValue(delegatedProperties[0]).booleanValue();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new OkHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new DesCryptoInterceptor())
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder
                .protocols(Collections.singletonList(Protocol
                        .HTTP_1_1))
                .build();
    }
}
