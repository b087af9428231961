/*
 * Init flag and key slots; keys[2] signs login requests and keys[3] holds the Base64 DES key.
 */
package account.session;

public final class SdkConfig {
    public static boolean initialized = false;

    public static final String[] keys = new String[4];
}
