/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's side of the DES body
 * encryption that app/common/core/base/network/interceptor/RequestInterceptor applies to the
 * requests SignInterceptor marks "X-Crypto: des", with the same key (AppKeys.secretKey, its first
 * 8 bytes).
 */
package localserver;

import app.config.AppKeys;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class BackendCrypto {

    private BackendCrypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        String key = AppKeys.secretKey;
        byte[] keyBytes = Arrays.copyOf((key != null ? key : "").getBytes(StandardCharsets.UTF_8), 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }

    static String decrypt(byte[] body) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(body), StandardCharsets.UTF_8);
    }

    static byte[] encrypt(String text) {
        try {
            return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("DES failed", e);
        }
    }
}
