package app.ml.base.internal.common.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Library versions, read once per library from the "version" entry of the class-path resource
 * /<library>.properties; "UNKNOWN" when there is none.
 */
public final class VersionRegistry {
    public static final VersionRegistry instance = new VersionRegistry();

    private final Map<String, String> versions = new ConcurrentHashMap<>();

    public String getVersion(String libraryName) {
        return versions.computeIfAbsent(libraryName, VersionRegistry::readVersion);
    }

    private static String readVersion(String libraryName) {
        try (InputStream in = VersionRegistry.class.getResourceAsStream("/" + libraryName + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                return properties.getProperty("version", "UNKNOWN");
            }
        } catch (IOException ignored) {
            // Unreadable resource: reported as unknown.
        }
        return "UNKNOWN";
    }
}
