/*
 * Part of the stand-in for the app's account service (LocalBackend): the service's side of the
 * DES body encryption that account/session/http/crypto/DesEncryptionInterceptor applies to
 * requests marked "X-Crypto: des", with the same shared key (KeyStore's accountKey4, base64, its
 * first 8 bytes).
 */
package localserver;

import android.util.Base64;

import com.melvalia.xmeet.KeyStore;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class AccountCrypto {

    private AccountCrypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        String base64Key = KeyStore.ServerConfig.accountKey4;
        byte[] key = Base64.decode(base64Key != null ? base64Key : "", Base64.DEFAULT);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(key, 8)));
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
