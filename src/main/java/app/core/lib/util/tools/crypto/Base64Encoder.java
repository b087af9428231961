package app.core.lib.util.tools.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) on one line, so the result can be sent as a
 * header value.
 */
public final class Base64Encoder {
    public static final Base64Encoder DEFAULT = new Base64Encoder();

    private Base64Encoder() {
    }

    public String encode(byte[] data) {
        return new String(Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }
}
