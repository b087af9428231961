/*
 * OkHttp interceptor that computes an HMAC-SHA256 signature over each request and adds it as an
 * X-Signature header before proceeding. The signed string joins the upper-cased method, encoded
 * path, encoded query and body text with newlines, uses CloudSdk.apiSecret as the key, and the
 * result is Base64-encoded. The body is copied into a buffer only to read its text; the original
 * RequestBody object is passed on in the rebuilt request. Exceptions are rethrown unchecked
 * through sneakyThrow.
 */
package app.network.service.interceptor;

import com.melvalia.xmeet.libs.cloud.CloudSdk;

import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;
import app.ui.common.crypto.HmacSigner;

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

import okio.Buffer;

public final class SignInterceptor implements Interceptor {

    /**
     * Signs method, path, query and body with the API secret and sends the
     * result in the X-Signature header.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            RequestBody body = request.body();
            Buffer contentBuffer = new Buffer();
            if (body != null) {
                // For a request with no body, such as a GET, the buffer stays empty and the last
                // line of the signed string is empty.
                body.writeTo(contentBuffer);
            }
            MediaType mediaType = body != null ? body.contentType() : null;
            // The body's declared charset decodes its bytes for signing; without a content type or
            // a charset in it, UTF-8 is used.
            Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : null;
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }

            String apiSecret = CloudSdk.apiSecret;
            String method = request.method().toUpperCase(Locale.getDefault());
            // Path and query are taken in encoded form, so the signature covers the escaped
            // characters as they appear in the URL sent.
            String path = request.url().encodedPath();
            String query = request.url().encodedQuery();
            // A URL without a query gives null, which is signed as an empty line.
            if (query == null) {
                query = "";
            }
            String data = contentBuffer.readString(charset);

            // For a GET to /api/v1/x?a=1 with no body the signed string is GET, /api/v1/x, a=1 and
            // an empty body line, joined by three newlines.
            String signString = method + '\n' + path + '\n'+query+'\n'+data;

            ViewExtKt.logInfoTagged(this, "CloudSdk", "signString method=" + method + " path=" + path);
            // The API secret is the HMAC key; the raw digest bytes are then Base64-encoded for the
            // header.
            byte[] signResult = HmacSigner.hmacSha256(apiSecret, signString);
            String signature = Base64Encoder.Companion.encode(signResult);
            // A null encoding produces an empty X-Signature header rather than no header.
            if (signature == null) {
                signature = "";
            }

            HttpUrl url = request.url();
            String requestMethod = request.method();
            RequestBody requestBody = request.body();
            Map tags;
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.getTags$okhttp());
            }
            Headers.Builder headersBuilder = request.headers().newBuilder();
            // Headers.Builder.add appends, so any X-Signature header already on the request stays
            // alongside this one.
            headersBuilder.add("X-Signature", signature);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            Map immutableTags;
            if (tags.isEmpty()) {
                kotlin.collections.MapsKt.emptyMap();
                immutableTags = kotlin.collections.MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            // The rebuilt request keeps the URL, method, body and tags and differs only by the
            // added header.
            Request newRequest = new Request(url, requestMethod, headers, requestBody, immutableTags);

            return chain.proceed(newRequest);
        } catch (Exception e) {
            throw SignInterceptor.<RuntimeException>sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
