package core.net.http.ext;

import okhttp3.Headers;

/**
 * Header helpers for the account request builder.
 */
public final class HeaderExt {
    private HeaderExt() {
    }

    /**
     * Adds name: value to builder. Callers pass the same pair again as the last two arguments.
     */
    public static Headers.Builder addHeader(String name, String value, Headers.Builder builder, String sameName, String sameValue) {
        return builder.add(name, value);
    }
}
