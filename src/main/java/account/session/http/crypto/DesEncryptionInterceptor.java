/*
 * OkHttp interceptor that encrypts outgoing POST bodies and decrypts responses whose x-crypto
 * header contains "des", both with the DES key stored Base64-encoded in SdkConfig.keys[3]. A POST
 * body is read as text, encrypted with DES/ECB/PKCS5Padding and resent as a JSON-typed body; other
 * methods go out unchanged. After the chain returns, a marked response body is decrypted and the
 * Response is rebuilt field by field around the new body, while unmarked responses pass through as
 * they are. Either crypto step needs SdkConfig.initialized, and security errors surface as
 * IOException.
 */
package account.session.http.crypto;

import android.util.Base64;

import account.session.SdkConfig;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;

import okio.Buffer;

public final class DesEncryptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();

            if (Intrinsics.areEqual(request.method(), "POST")) {
                RequestBody requestBody = request.body();
                Buffer buffer = new Buffer();
                // A POST without a body is still encrypted as an empty string, which PKCS5 padding
                // turns into one 8-byte block.
                if (requestBody != null) {
                    requestBody.writeTo(buffer);
                }
                MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
                // The declared charset only decodes the buffer; the text is encoded as UTF-8 again
                // before encryption.
                Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : null;
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                }
                String data = buffer.readString(charset);
                // The check runs after the body has been read; its IllegalArgumentException passes
                // unchanged through the Throwable catch below.
                if (!SdkConfig.initialized) {
                    throw new IllegalArgumentException("the context have not init".toString());
                }
                // The same slot serves encryption here and decryption below, so both directions
                // use one symmetric key.
                String base64Key = SdkConfig.keys[3];

                byte[] key = Base64.decode(
                        base64Key != null ? base64Key : "",
                        Base64.DEFAULT
                );
                Intrinsics.checkNotNullExpressionValue(key, "decode(NewSkinCommonConf…ecretKey, Base64.DEFAULT)");

                // DES uses only the first 8 bytes of the key
                DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key, 8));
                // Arrays.copyOf truncates a longer key to 8 bytes and zero-pads a shorter one, so
                // DESKeySpec always receives exactly 8 bytes; the key is rebuilt on every call.
                SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                // PKCS5 padding rounds the ciphertext up to the next multiple of 8 bytes: 13
                // plaintext bytes give 16, and 16 give 24.
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] encryptedBody = cipher.doFinal(data.getBytes(Charsets.UTF_8));

                Request.Builder builder = new Request.Builder(request);

                // The copied builder keeps the URL and headers; only the body is swapped, typed as
                // JSON_MEDIA_TYPE, with its length taken from the encrypted bytes, which are sent
                // raw rather than as Base64.
                builder.post(RequestBody.create(encryptedBody, JSON_MEDIA_TYPE));

                request = builder.build();
            }
            // The response branch runs for every method, so a GET such as the login-info call can
            // still be decrypted.
            Response response = chain.proceed(request);
            String cryptoHeader = response.headers().get("x-crypto");
            // OkHttp's header lookup ignores case, but this contains test does not: "des" matches,
            // "DES" does not.
            boolean hasEncryptedHeader = cryptoHeader != null && StringsKt.contains(cryptoHeader, "des", false);
            if (hasEncryptedHeader) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // bytes() reads the whole body into memory and closes it, so the original body
                    // cannot be read again and the response must be rebuilt with a new one.
                    byte[] src = responseBody.bytes();
                    if (!SdkConfig.initialized) {
                        throw new IllegalArgumentException("the context have not init".toString());
                    }
                    String base64Key = SdkConfig.keys[3];

                    byte[] key = Base64.decode(
                            base64Key != null ? base64Key : "",
                            Base64.DEFAULT
                    );
                    Intrinsics.checkNotNullExpressionValue(key, "decode(NewSkinCommonConf…ecretKey, Base64.DEFAULT)");

                    DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key, 8));
                    SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey);
                    byte[] decryptedBytes = cipher.doFinal(src);
                    String content = new String(decryptedBytes, Charsets.UTF_8);
                    // Only the decrypted character count is logged, never the content.
                    ViewExtKt.logDebugTagged(this, "Response", "解密后数据长度:" + content.length());

                    Intrinsics.checkParameterIsNotNull(response, "response");
                    Request responseRequest = response.request();
                    Protocol protocol = response.protocol();
                    int code = response.code();
                    String message = response.message();
                    Handshake handshake = response.handshake();
                    Headers.Builder headersBuilder = response.headers().newBuilder();
                    Response networkResponse = response.networkResponse();
                    Response cacheResponse = response.cacheResponse();
                    Response priorResponse = response.priorResponse();
                    long sentRequestAtMillis = response.sentRequestAtMillis();
                    long receivedResponseAtMillis = response.receivedResponseAtMillis();
                    Exchange exchange = response.exchange();
                    MediaType bodyMediaType = JSON_MEDIA_TYPE;
                    String string = content;
                    Intrinsics.checkParameterIsNotNull(string, "content");
                    Intrinsics.checkParameterIsNotNull(string, "$this$toResponseBody");
                    Charset charset = Charsets.UTF_8;
                    // JSON_MEDIA_TYPE already declares UTF-8, so its charset is used and the
                    // branch that appends "; charset=utf-8" does not run for it.
                    if (bodyMediaType != null) {
                        Charset declaredCharset = bodyMediaType.charset(null);
                        if (declaredCharset == null) {
                            // contentType does not specify a charset
                            bodyMediaType = MediaType.get(bodyMediaType + "; charset=utf-8");
                        } else {
                            charset = declaredCharset;
                        }
                    }
                    Buffer buffer = new Buffer();
                    Intrinsics.checkParameterIsNotNull(string, "string");
                    Intrinsics.checkParameterIsNotNull(charset, "charset");
                    Buffer bodyBuffer = buffer.writeString(string, 0, string.length(), charset);
                    // size is the UTF-8 byte count, which can exceed content.length(): "é" is one
                    // char but two bytes.
                    long size = bodyBuffer.size();
                    Intrinsics.checkParameterIsNotNull(bodyBuffer, "$this$asResponseBody");
                    ResponseBody decryptedBody = ResponseBody.create(bodyBuffer, bodyMediaType, size);

                    // These checks guard the direct constructor call below; fields copied from the
                    // response just received satisfy them.
                    boolean isCodeValid = code >= 0;
                    if (!isCodeValid) {
                        throw new IllegalStateException(CommonHelpers.concatStringInt("code < 0: ", code).toString());
                    } else if (responseRequest == null) {
                        throw new IllegalStateException("request == null".toString());
                    } else if (protocol == null) {
                        throw new IllegalStateException("protocol == null".toString());
                    } else if (message ==  null) {
                        throw new IllegalStateException("message == null".toString());
                    } else {
                        Headers headers = headersBuilder.build();

                        // Everything except the body is copied from the original, including its
                        // headers, so status, timing and the exchange are preserved.
                        response = new Response(
                                responseRequest,
                                protocol,
                                message,
                                code,
                                handshake,
                                headers,
                                decryptedBody,
                                networkResponse,
                                cacheResponse,
                                priorResponse,
                                sentRequestAtMillis,
                                receivedResponseAtMillis,
                                exchange
                        );
                    }

                }
            }
            return response;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked crypto exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown without
        // wrapping; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Content type for both the encrypted request body and the rebuilt, decrypted response body.
     */
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        Charset.forName("UTF-8");
    }
}
