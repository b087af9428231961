/*
 * Signs each request with HMAC-SHA256 over its method, path, query and body, and adds the
 * signature plus user and token headers. The key depends on the host: payKey when it equals
 * apiUrlPath7, translateKey2 when it equals translateUrl, and AppKeys.channelKey otherwise. The
 * body is written into a buffer only so it can be read into the signed string. The request that
 * goes out keeps the original URL, method, body and tags.
 */
package api.interceptor;

import com.melvalia.xmeet.KeyStore;

import app.config.AppKeys;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;
import app.ui.common.crypto.HmacSigner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public final class SignInterceptor implements Interceptor {
    /**
     * Index 0 describes the userId property and index 1 the token property; each getValue call
     * passes the entry matching its delegate.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            new MutablePropertyReference1Impl(SignInterceptor.class, "userId", "getUserId()Ljava/lang/String;", 0),
            new MutablePropertyReference1Impl(SignInterceptor.class, "token", "getToken()Ljava/lang/String;", 0)
    };

    /**
     * Uses the same preference key as AuthInterceptor's account id, so both interceptors read one
     * stored value.
     */
    public final PrefDelegate userIdPref$delegate = new PrefDelegate<>("FunMe_ME_ACCOUNT_ID", "");
    public final PrefDelegate tokenPref$delegate = new PrefDelegate<>("TOKEN_KEY", "");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Read the request body so it can be part of the signed string
        RequestBody body = request.body();
        // With a null body the buffer stays empty and the final part of the signed string is
        // empty.
        okio.Buffer buffer = new okio.Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        MediaType contentType;
        if (body != null) {
            contentType = body.contentType();
        } else {
            contentType = null;
        }
        Charset charset;
        // The charset comes from the body's content type and falls back to UTF-8 when there is no
        // body, no content type or no charset.
        if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
        }

        // Pick the signing key by host
        String host = request.url().host();
        KeyStore.ServerConfig serverConfig = ((KeyStore.ServerConfig) null).instance;
        String channelKey;
        // Hosts are compared as exact strings and checked in order, so the first match decides the
        // key.
        if (Intrinsics.areEqual(host, ((KeyStore.ServerConfig) null).apiUrlPath7)) {
            channelKey = ((KeyStore.ServerConfig) null).payKey;
        } else if (Intrinsics.areEqual(host, ((KeyStore.ServerConfig) null).translateUrl)) {
            channelKey = ((KeyStore.ServerConfig) null).translateKey2;
        } else {
            AppKeys appKeys = AppKeys.instance;
            channelKey = AppKeys.channelKey;
        }

        String method = request.method();
        Locale locale = Locale.getDefault();

        // The method is upper-cased before signing; for example, get becomes GET.
        String format = method.toUpperCase(locale);

        String method2 = format;


        StringBuilder sb = new StringBuilder();
        String path = request.url().encodedPath();


        // The signed string is method, path, query and body joined by newlines; for example, a
        // bodiless GET to /a/b?x=1 gives "GET\n/a/b\nx=1\n".
        sb.append(method2).append("\n");
        sb.append(path).append("\n");
        String query = request.url().encodedQuery();


        // A URL with no query still adds an empty line, which keeps the body in the fourth
        // position.
        if (query == null) {
            query = "";
        }

        sb.append(query).append("\n");
        // readString drains the buffer, so the body bytes are consumed by this single read.
        sb.append(buffer.readString(charset));
        String tag = sb.toString();
        // Only the method and path are logged, not the signed string or the key.
        ViewExtKt.logInfo(this, "signString method=" + method2 + " path=" + path);

        // The signature is the Base64 of the HMAC-SHA256 of the string under the chosen key; a
        // null encoding result is sent as an empty signature.
        byte[] hmacBytes = HmacSigner.hmacSha256(channelKey, tag);
        String base64 = Base64Encoder.Companion.encode(hmacBytes);
        String sign = (base64 != null) ? base64 : "";

        // Rebuild the request with the signing and account headers
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String requestMethod = request.method();
        RequestBody requestBody = request.body();
        Map tags;
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }
        Headers.Builder headers = request.headers().newBuilder();
        // The same signature value is sent under both X-Signature and Authorization.
        headers.add("X-Signature", sign);
        headers.add("Authorization", sign);
        headers.add("X-Crypto", "des");
        // add appends rather than replaces, so a same-named header already on the request would be
        // sent twice.
        String userId = (String) this.userIdPref$delegate.getValue($$delegatedProperties[0]);
        headers.add("X-User-Id", userId);
        // Filled from the same userId delegate, so this header carries the same stored value as
        // X-User-Id.
        String accountId = (String) this.userIdPref$delegate.getValue($$delegatedProperties[0]);
        headers.add("X-Exclusive-Account-Id", accountId);
        String token = (String) this.tokenPref$delegate.getValue($$delegatedProperties[1]);
        headers.add("X-Auth-Token", token);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers newHeaders = headers.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            kotlin.collections.MapsKt.emptyMap();
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // Only the headers change; the same URL, method, body instance and tags are forwarded.
        return chain.proceed(new Request(url, requestMethod, newHeaders, requestBody, immutableTags));
    }

}
