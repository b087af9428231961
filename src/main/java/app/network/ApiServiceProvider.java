/*
 * Hands out Retrofit service implementations that all share one client, which is built lazily. The
 * first getService call builds the Retrofit instance with its interceptor chain, timeouts and
 * converters. Each call then looks the class up in serviceCache and, only on a miss, creates and
 * stores the implementation, so later calls for the same interface get the same object. create
 * simply forwards to getService.
 */
package app.network;

import app.config.AppKeys;
import api.interceptor.AuthInterceptor;
import api.interceptor.CacheInterceptor;
import api.interceptor.DressCacheInterceptor;
import app.common.core.base.network.interceptor.RequestInterceptor;
import api.interceptor.RouteInterceptor;
import api.interceptor.SignInterceptor;
import api.interceptor.TimeSyncInterceptor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Protocol;

import retrofit2.Retrofit;

public final class ApiServiceProvider {
    /**
     * Stays null until the first cache miss in getService. Once set it is reused for every later
     * service, so the base URL, interceptors and timeouts stay fixed for the process.
     */
    public static Retrofit retrofit;
    /**
     * Maps each service interface's full class name to the implementation Retrofit created for it;
     * nothing here ever removes an entry.
     */
    public static final HashMap<String, Object> serviceCache = new HashMap<>();

    /** getService under the name several callers use. */
    public static final <T> T create(Class<T> cls) {
        return getService(cls);
    }

    // Builds the shared client lazily and caches one service instance per class.
    public static final <T> T getService(Class<T> cls) {
        Object service;
        Intrinsics.checkNotNullParameter(cls, "clazz");
        HashMap<String, Object> hashMap = serviceCache;
        // The lookup key is the full class name: several service interfaces share a simple name.
        Object cached = hashMap.get(cls.getName());
        if (cached == null) {
            if (retrofit == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                AppKeys instance = AppKeys.instance;
                retrofitBuilder.baseUrl(AppKeys.apiKey);
                okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient().newBuilder();
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                // BODY level logs request and response lines, headers and bodies through
                // HttpLogger.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                Intrinsics.checkParameterIsNotNull(level, "<set-?>");
                loggingInterceptor.level(level);
                // OkHttp runs application interceptors in the order they are added, so the log
                // shows a request as the four interceptors above the logger leave it, before the
                // three below it run.
                clientBuilder.addInterceptor(new DressCacheInterceptor());
                clientBuilder.addInterceptor(new RouteInterceptor());
                clientBuilder.addInterceptor(new AuthInterceptor());
                clientBuilder.addInterceptor(new SignInterceptor());
                clientBuilder.addInterceptor(loggingInterceptor);
                clientBuilder.addInterceptor(new RequestInterceptor());
                clientBuilder.addInterceptor(new CacheInterceptor());
                clientBuilder.addInterceptor(new TimeSyncInterceptor());
                TimeUnit timeUnit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(15L, timeUnit);
                clientBuilder.readTimeout(15L, timeUnit);
                clientBuilder.writeTimeout(15L, timeUnit);
                clientBuilder.retryOnConnectionFailure(true);
                // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
                clientBuilder.protocols(CollectionsKt.listOf(Protocol.HTTP_1_1));
                retrofitBuilder.client(new okhttp3.OkHttpClient(clientBuilder));
                // Gson parses responses, and service methods can return RxJava 2 types through the
                // call adapter.
                retrofitBuilder.converterFactories().add(retrofit2.converter.gson.GsonConverterFactory.create());
                retrofitBuilder.callAdapterFactories().add(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
                retrofit = retrofitBuilder.build();
            }
            Retrofit currentRetrofit = retrofit;
            if (currentRetrofit == null) {
                service = null;
            } else {
                service = currentRetrofit.create(cls);
            }
            String simpleName = cls.getName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "clazz.name");
            // Throws NullPointerException if no service was made, so null is never stored in the
            // cache.
            Intrinsics.checkNotNull(service);
            // Later calls with the same class return this instance without creating another.
            hashMap.put(simpleName, service);
            cached = service;
        }
        // This cast is unchecked, but the entry under cls.getName() was made by
        // retrofit.create(cls), so it implements T.
        return (T) cached;
    }
}
