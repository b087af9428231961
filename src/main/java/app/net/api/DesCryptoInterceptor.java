/*
 * Encrypts every POST body and decrypts every response body with DES, keyed by a value from
 * KeyStore. On the way out the plaintext bytes are encrypted, Base64-encoded and sent as a
 * JSON-typed body. On the way back the whole body is read, Base64-decoded, decrypted and rewrapped
 * as UTF-8 JSON. Requests of other methods pass through unchanged, but their responses are still
 * decrypted.
 */
package app.net.api;

import android.util.Base64;

import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;

import com.melvalia.xmeet.KeyStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
*
* 统一加解密解密拦截器(OkHttp)
*
**/
public final class DesCryptoInterceptor implements Interceptor {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String apiKey = KeyStore.ServerConfig.subsKey1;
        // Only POST bodies are encrypted. A null body is treated as empty: the empty array is
        // padded to one 8-byte block and sent as a 12-character Base64 string.
        if ("POST".equals(request.method())) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            if (body != null) body.writeTo(buffer);

            byte[] rawData = buffer.readByteArray();
            // Failures here are not caught, so a bad key surfaces as the raw
            // GeneralSecurityException rethrown by sneakyThrow.
            byte[] encryptedData = des(
                    rawData,
                    apiKey,
                    1);
            String encodedData = Base64Encoder.Companion.encode(encryptedData);
            Request.Builder builder = request.newBuilder()
                    .post(RequestBody.create(encodedData != null ? encodedData : "", jsonMediaType));
            request = builder.build();
            ViewExtKt.logInfo(this, "加密完成");
        }
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // bytes() consumes the body, so the response has to be rebuilt below with the
            // decrypted text.
            byte[] rawData = responseBody.bytes();
            byte[] decryptedData;
            try {
                decryptedData = des(
                        rawData,
                        apiKey,
                        2);
            } catch (Exception e) {
                throw new IOException("解密失败", e);
            }
            String decryptedString =
                    new String(decryptedData, StandardCharsets.UTF_8);
            ViewExtKt.logInfo(this, "解密后数据:" + decryptedString);
            response = response.newBuilder()
                    .body(ResponseBody.create(decryptedString, jsonMediaType))
                    .build();
        }
        ViewExtKt.logInfo(this, "解密完成");
        return response;
    }

    /**
     * Mode 1 encrypts the raw bytes. Mode 2 Base64-decodes the data and then decrypts it. Any
     * other mode throws IllegalArgumentException. DESKeySpec takes the first 8 bytes of the UTF-8
     * key and throws InvalidKeyException if there are fewer. With PKCS5 padding, a 5-byte input
     * grows to 8 bytes and an 8-byte input grows to 16.
     */
    private byte[] des(
            byte[] data,
            String key,
            int mode
    ) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(
                    switch (mode) {
                        case 1 -> "DES/ECB/PKCS5Padding";
                        case 2 -> "DES";
                        default -> throw new IllegalArgumentException("操作错误: " + mode);
                    }
            );
            cipher.init(
                    switch (mode) {
                        case 1 -> Cipher.ENCRYPT_MODE;
                        case 2 -> Cipher.DECRYPT_MODE;
                        default -> throw new IllegalArgumentException("操作错误: " + mode);
                    }, secretKey
            );
            return switch (mode) {
                case 1 -> cipher.doFinal(data);
                case 2 -> cipher.doFinal(
                        Base64.decode(
                                data,
                                Base64.DEFAULT
                        )
                );
                default -> throw new IllegalArgumentException("操作错误: " + mode);
            };
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the checked exception escapes undeclared. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
