/*
 * Copies values from the shared server configuration into static constants once, when the class is
 * first initialized, so later reads need no further lookups.
 */
package app.config;

import com.melvalia.xmeet.KeyStore;

public final class AppKeys {
    public static final AppKeys instance = new AppKeys();
    public static final String apiKey;
    public static final String secretKey;
    public static final String appToken;
    public static final String channelKey;
    public static final String signKey;
    /**
     * The cloud-storage host, ending in '/', that stored paths such as "user-img/..." are relative
     * to.
     */
    public static final String avatarUrlPrefix;

    static {
        // Each constant below is filled from a config entry with a different name, for example
        // apiKey from httpBaseUrl, so check this mapping before reading a constant by its name.
        KeyStore.ServerConfig serverConfig = KeyStore.ServerConfig.instance;
        apiKey = serverConfig.httpBaseUrl;
        secretKey = serverConfig.httpBaseSalt;
        appToken = serverConfig.httpBaseSecret;
        channelKey = serverConfig.httpBaseToken;
        String payUrl = serverConfig.payUrl;
        String payKey = serverConfig.payKey;
        signKey = serverConfig.paySuffix;
        String cloudUrl = KeyStore.ServerConfig.cloudUrl;
        // A value already ending in '/' is kept as is, and any other value gets exactly one '/'
        // appended, so a stored path can be concatenated straight onto it.
        avatarUrlPrefix = cloudUrl.endsWith("/") ? cloudUrl : cloudUrl + "/";
    }
}
