/*
 * Adds an account-id header and a signature header to every request, then passes it on. The
 * signature covers the method, the encoded path, the encoded query and the body text as they are
 * at this point. Any later change to the body, such as the encryption further down the chain, is
 * therefore not covered by it.
 */
package app.net.api;

import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;
import app.ui.common.crypto.HmacSigner;

import com.melvalia.xmeet.KeyStore;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
*
* HMAC 签名拦截器(用于 OkHttp)
*
**/
public final class SignatureInterceptor implements Interceptor {
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(SignatureInterceptor.class, "userId", "getUserId()Ljava/lang/String;", 0))
    };
    /**
     * Reads the stored account id, which defaults to the empty string, and sends it as the header
     * value.
     */
    public final PrefDelegate<String> userIdPreference = new PrefDelegate<>(
            "FunMe_ME_ACCOUNT_ID",
            ""
    );

    @Override
    public Response intercept(
            Chain chain
    ) throws IOException {
        Request original = chain.request();

        RequestBody originalRequestBody = original.body();
        Buffer buffer = new Buffer();
        if (originalRequestBody != null) originalRequestBody.writeTo(buffer);

        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = originalRequestBody != null ? originalRequestBody.contentType() : null;
        // The body is decoded with the charset from its content type, falling back to UTF-8 when
        // the type or its charset is absent.
        if (contentType != null) charset = contentType.charset(StandardCharsets.UTF_8);

        String salt = KeyStore.ServerConfig.subsKey2;
        String method = original.method().toUpperCase(Locale.getDefault());
        String path = original.url().encodedPath();
        String query = original.url().encodedQuery();
        query = query != null ? query : "";
        String bodyString = buffer.readString(charset);
        // Example: a POST to /v1/x with no query and the body {} gives the string
        // POST\n/v1/x\n\n{}.
        String requestString = method + "\n" + path + "\n" + query + "\n" + bodyString;
        ViewExtKt.logInfo(this, "signString method=" + method + " path=" + path);

        // Passes the salt as the key argument and Base64-encodes the result; a null encoding is
        // sent as an empty header.
        String subsSign =
                Base64Encoder.Companion.encode(HmacSigner.hmacSha256(
                        salt,
                        requestString
                ));

        final String entryName = "X-Signature";
        Request updated = original.newBuilder()
                .addHeader("X-Exclusive-Account-Id", userIdPreference.getValue(delegatedProperties[0]))
                .addHeader(
                entryName,
                (subsSign != null ? subsSign : "")
        ).build();
        return chain.proceed(updated);
    }
}
