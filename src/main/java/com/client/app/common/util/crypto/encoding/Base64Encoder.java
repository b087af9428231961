package com.client.app.common.util.crypto.encoding;

import android.util.Base64;

/**
 * Standard Base64 on one line, for signature headers.
 */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
