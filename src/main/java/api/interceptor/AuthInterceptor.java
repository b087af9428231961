/*
 * Adds authentication query parameters to each request before passing it down the OkHttp chain.
 * When the host equals RouteInterceptor.hostKey it appends client_id from AppKeys.signKey and a
 * millisecond timestamp. Any other host gets api_key from AppKeys.appToken, a timestamp and the
 * stored account id as token. The request is then rebuilt with the new URL and its original
 * method, headers, body and tags.
 */
package api.interceptor;

import app.config.AppKeys;
import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public final class AuthInterceptor implements Interceptor {
    /**
     * Property metadata passed to the preference delegate's getValue; index 0 describes the
     * accountId property read for non-matching hosts.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(AuthInterceptor.class, "accountId", "getAccountId()Ljava/lang/String;", 0)
    };

    public final PrefDelegate accountIdPref$delegate = new PrefDelegate<>("FunMe_ME_ACCOUNT_ID", "");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Append the auth query parameters for the current host
        HttpUrl url;
        // The host comparison is exact, so any other host string, including a subdomain, takes the
        // api_key branch.
        if (Intrinsics.areEqual(RouteInterceptor.hostKey, original.url().host())) {
            HttpUrl.Builder urlBuilder = original.url().newBuilder();
            AppKeys appKeys = AppKeys.instance;
            urlBuilder.addQueryParameter("client_id", AppKeys.signKey);
            // The timestamp is epoch milliseconds read fresh for each request, so two calls never
            // reuse a value from an earlier one.
            urlBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            url = urlBuilder.build();
        } else {
            HttpUrl.Builder urlBuilder = original.url().newBuilder();
            AppKeys appKeys = AppKeys.instance;
            urlBuilder.addQueryParameter("api_key", AppKeys.appToken);
            urlBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            urlBuilder.addQueryParameter("token", (String) this.accountIdPref$delegate.getValue($$delegatedProperties[0]));
            url = urlBuilder.build();
        }

        // Rebuild the request with the new url
        new LinkedHashMap<>();
        String method = original.method();
        RequestBody body = original.body();
        Map tags;
        // Tags are copied into a fresh map so the rebuilt request does not share the original's
        // tag map.
        if (original.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(original.getTags$okhttp());
        }
        Headers.Builder headersBuilder = original.headers().newBuilder();
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // An empty tag map becomes Kotlin's shared empty map; otherwise a read-only copy of the
        // tags is made.
        if (tags.isEmpty()) {
            kotlin.collections.MapsKt.emptyMap();
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // Only the URL differs from the original: the headers are rebuilt unchanged and the same
        // body instance is forwarded.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
