/*
 * Encrypts a string with single DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * Base64 text. The key comes from a string literal, turned into UTF-8 bytes and resized to the
 * eight bytes DES needs. Any exception, checked or not, leaves encryptDes unwrapped through
 * sneakyThrow.
 */
package app.settings;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class DesEncryptor {
    public static final DesEncryptor INSTANCE = new DesEncryptor();

    public final String encryptDes(String data) {
        try {
            Charset charset = Charsets.UTF_8;
            byte[] keyBytes = "".getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");

            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(keyBytes, "key");
            // copyOf pads or truncates to exactly 8 bytes, and DESKeySpec requires at least 8, so
            // a key string of any length is accepted.
            byte[] requiredKey = Arrays.copyOf(keyBytes, 8);
            Intrinsics.checkNotNullExpressionValue(requiredKey, "copyOf(this, newSize)");
            DESKeySpec keySpec = new DESKeySpec(requiredKey);

            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            // ECB encrypts each 8-byte block on its own, so equal input always gives equal output;
            // PKCS5 turns a 5-byte input into 8 bytes and an 8-byte input into 16.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);

            Charset charset2 = Charsets.UTF_8;
            byte[] dataBytes = data.getBytes(charset2);
            Intrinsics.checkNotNullExpressionValue(dataBytes, "this as java.lang.String).getBytes(charset)");
            byte[] encryptedData = cipher.doFinal(dataBytes);
            Intrinsics.checkNotNullExpressionValue(encryptedData, "cipher.doFinal(data.toByteArray())");
            // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks and ends it with
            // a newline.
            String encoded = Base64.encodeToString(encryptedData, 0);
            Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(\n        \u2026 Base64.DEFAULT\n        )");
            return encoded;
        } catch (Throwable throwable) {
            // sneakyThrow throws first, so this outer throw is never reached; it only marks the
            // branch as ending for Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
