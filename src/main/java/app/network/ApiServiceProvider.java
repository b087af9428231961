package app.network;

import app.config.AppKeys;
import api.interceptor.AuthInterceptor;
import api.interceptor.CacheInterceptor;
import api.interceptor.DressCacheInterceptor;
import app.common.core.base.network.interceptor.RequestInterceptor;
import api.interceptor.RouteInterceptor;
import api.interceptor.SignInterceptor;
import api.interceptor.TimeSyncInterceptor;

import i.n.g_2;
import i.u.oo.e_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import l.j0.o;
import l.z;

import p.y;

public final class ApiServiceProvider {
    public static y retrofit;
    public static final HashMap<String, Object> serviceCache = new HashMap<>();

    // Builds the shared client lazily and caches one service instance per class name.
    public static final <T> T getService(Class<T> cls) {
        Object service;
        e_2.ooO(cls, "clazz");
        HashMap<String, Object> hashMap = serviceCache;
        // The lookup key is the simple class name, not the full name.
        Object cached = hashMap.get(cls.getSimpleName());
        if (cached == null) {
            // The shared instance is built only on the first call; later calls for any service
            // class reuse it.
            if (retrofit == null) {
                y.oo retrofitBuilder = new y.oo();
                AppKeys instance = AppKeys.instance;
                // The base address comes from AppKeys.apiKey.
                retrofitBuilder.o(AppKeys.apiKey);
                l.y.o clientBuilder = new l.y().oo();
                o loggingInterceptor = new o(new HttpLogger());
                o.o_2 level = o.o_2.BODY;
                e_2.oOo(level, "<set-?>");
                // Level BODY is set on the logging interceptor, whose output goes to HttpLogger.
                loggingInterceptor.O = level;
                // The interceptors are registered in this order; reordering changes which ones see
                // the others' changes.
                clientBuilder.o(new DressCacheInterceptor());
                clientBuilder.o(new RouteInterceptor());
                clientBuilder.o(new AuthInterceptor());
                clientBuilder.o(new SignInterceptor());
                clientBuilder.o(loggingInterceptor);
                clientBuilder.o(new RequestInterceptor());
                clientBuilder.o(new CacheInterceptor());
                clientBuilder.o(new TimeSyncInterceptor());
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Three 15-second timeouts are set, all in seconds.
                clientBuilder.O(15L, timeUnit);
                clientBuilder.oO(15L, timeUnit);
                clientBuilder.OO(15L, timeUnit);
                clientBuilder.Oo = true;
                // The protocol list holds HTTP/1.1 alone.
                clientBuilder.oo(g_2.o(z.HTTP_1_1));
                retrofitBuilder.oo(new l.y(clientBuilder));
                retrofitBuilder.oO.add(p.e0.o.o.oo());
                retrofitBuilder.OO.add(p.d0.o.c_2.O());
                retrofit = retrofitBuilder.O();
            }
            y currentRetrofit = retrofit;
            // service stays null only if the shared instance is still null here.
            if (currentRetrofit == null) {
                service = null;
            } else {
                service = currentRetrofit.O(cls);
            }
            String simpleName = cls.getSimpleName();
            e_2.Oo(simpleName, "clazz.simpleName");
            e_2.oO(service);
            // Later calls with a class of the same simple name return this instance without
            // creating another.
            hashMap.put(simpleName, service);
            cached = service;
        }
        return (T) cached;
    }
}
