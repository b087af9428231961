/*
 * Computes HMAC-SHA256 digests: hmacSha256 turns the key and message strings into UTF-8 bytes with
 * toUtf8Bytes, builds a keyed Mac with createMac and runs the message through it in one doFinal
 * call. Failures from the JCA layer reach callers as IllegalArgumentException.
 */
package app.ui.common.crypto;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {

    public static final Mac createMac(byte[] key) {

        // A null key is rejected here, before any JCA lookup. toUtf8Bytes yields such a key when
        // it is given a null string.
        if (key != null) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA256");
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(keySpec);
                return mac;
            } catch (NoSuchAlgorithmException e) {
                // Both checked JCA failures are rethrown unchecked, so callers need no throws
                // clause.
                throw new IllegalArgumentException(e);
            } catch (InvalidKeyException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            throw new IllegalArgumentException("Null key".toString());
        }
    }

    public static final byte[] toUtf8Bytes(String value) {
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");

        byte[] result = null;
        // Null passes through as null, not as an empty array.
        if (value != null) {
            byte[] bytes = (value).getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

            result = bytes;
        }

        return result;
    }

    public static final byte[] hmacSha256(String key, String valueToDigest) {
        byte[] keyByte = toUtf8Bytes(key);
        byte[] valueToDigestByte = toUtf8Bytes(valueToDigest);

        try {
            byte[] calculatedHash =  createMac(keyByte).doFinal(valueToDigestByte);
            Intrinsics.checkNotNullExpressionValue(calculatedHash, "{\n            getHmacSha\u2026(valueToDigest)\n        }");

            return calculatedHash;
        } catch (IllegalStateException e) {
            // An IllegalStateException from the Mac is rewrapped, so the failures of this method
            // surface as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
