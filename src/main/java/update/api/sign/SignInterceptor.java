/*
 * OkHttp interceptor that signs each outgoing update request. It joins method, path, query and
 * body text and signs them with HMAC-SHA256 keyed by UpdateSdk.secret. It rebuilds the request
 * with the same URL, method, body and tags, plus the Base64 signature in an X-Auth-Token header
 * and "X-Encrypt-Device: 1". It then proceeds down the chain. The secret must be set before any
 * request passes through.
 */
package update.api.sign;

import app.ui.common.crypto.HmacSigner;
import com.client.app.common.util.crypto.encoding.Base64Encoder;
import com.melvalia.xmeet.libs.update.UpdateSdk;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;

public final class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            RequestBody body = request.body();
            // The body is copied into a buffer only so its text can be signed; the original
            // RequestBody is what gets sent.
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }
            MediaType contentType = body != null ? body.contentType() : null;
            Charset charset;
            // Uses the content type's charset, falling back to UTF-8 when there is no body, no
            // content type or no charset.
            if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
                charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            }
            String appSecret = UpdateSdk.secret;
            // A null UpdateSdk.secret throws here, so nothing is sent unsigned.
            if (appSecret == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appSecret");
                throw null;
            }
            String method = request.method();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Upper-casing with the default locale means a method such as "get" signs as "GET".
            String upperMethod = method.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperMethod, "this as java.lang.String).toUpperCase(locale)");
            String path = request.url().encodedPath();
            String query = request.url().encodedQuery();
            // e.g. GET /api/v4/product/versions?app_key=k with no body signs
            // "GET\n/api/v4/product/versions\napp_key=k\n"; a missing query signs as an empty
            // line.
            byte[] bytes = HmacSigner.hmacSha256(appSecret, upperMethod + "\n" + path + "\n" + (query == null ? "" : query) + "\n" + buffer.readString(charset));
            String encoded = Base64Encoder.encode(bytes);
            // A null Base64 result becomes an empty token, and the header is still added.
            String token = encoded != null ? encoded : "";
            Intrinsics.checkParameterIsNotNull(request, "request");
            new LinkedHashMap<>();
            HttpUrl url = request.url();
            String requestMethod = request.method();
            RequestBody requestBody = request.body();
            Map tags;
            // Tags are copied so the rebuilt request keeps any tags the caller set.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                Map requestTags = request.getTags$okhttp();
                Intrinsics.checkNotNullParameter(requestTags, "<this>");
                tags = new LinkedHashMap<>(requestTags);
            }
            // add appends, so any existing X-Auth-Token header stays next to the new one.
            Headers.Builder headersBuilder = request.headers().newBuilder();
            Intrinsics.checkParameterIsNotNull("X-Auth-Token", "name");
            Intrinsics.checkParameterIsNotNull(token, "value");
            headersBuilder.add("X-Auth-Token", token);
            Intrinsics.checkParameterIsNotNull("X-Encrypt-Device", "name");
            Intrinsics.checkParameterIsNotNull("1", "value");
            headersBuilder.add("X-Encrypt-Device", "1");
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Intrinsics.checkParameterIsNotNull(tags, "$this$toImmutableMap");
            Map immutableTags;
            // Empty tags become the shared empty map; otherwise an unmodifiable copy is made.
            if (tags.isEmpty()) {
                kotlin.collections.MapsKt.emptyMap();
                immutableTags = kotlin.collections.MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                Intrinsics.checkExpressionValueIsNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            // The signed copy replaces the original request for the rest of the chain.
            return chain.proceed(new Request(url, requestMethod, headers, requestBody, immutableTags));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that declares none.
        throw (T) thrown;
    }
}
