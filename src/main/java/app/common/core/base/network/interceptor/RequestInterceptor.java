package app.common.core.base.network.interceptor;

import app.config.AppKeys;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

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
 * The backend client's body encryption (ApiServiceProvider). SignInterceptor signs the plain body
 * and marks each request "X-Crypto: des"; the logging interceptor before this one still shows the
 * plain body. Here a POST body is DES-encrypted (DES/ECB/PKCS5Padding, keyed with the first 8
 * bytes of AppKeys.secretKey), and an answer marked "X-Crypto: des" is decrypted with the same
 * key before the converters read it.
 */
public final class RequestInterceptor implements Interceptor {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String crypto = request.header("X-Crypto");
        boolean des = crypto != null && crypto.contains("des");
        if (des && "POST".equals(request.method())) {
            Buffer buffer = new Buffer();
            RequestBody body = request.body();
            if (body != null) {
                body.writeTo(buffer);
            }
            byte[] encrypted = des(Cipher.ENCRYPT_MODE, buffer.readByteArray());
            request = request.newBuilder().post(RequestBody.create(encrypted, JSON_MEDIA_TYPE)).build();
        }
        Response response = chain.proceed(request);
        String answerCrypto = response.header("X-Crypto");
        ResponseBody answer = response.body();
        if (answerCrypto != null && answerCrypto.contains("des") && answer != null) {
            byte[] plain = des(Cipher.DECRYPT_MODE, answer.bytes());
            response = response.newBuilder().body(ResponseBody.create(plain, JSON_MEDIA_TYPE)).build();
        }
        return response;
    }

    private static byte[] des(int mode, byte[] data) throws IOException {
        String key = AppKeys.secretKey;
        byte[] keyBytes = Arrays.copyOf((key != null ? key : "").getBytes(StandardCharsets.UTF_8), 8);
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, secretKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("DES failed", e);
        }
    }
}
