package app.mlkit.common.util;

/**
 * Loads the configuration a LatencyTracker logs with; the tracker runs load as a scheduled task.
 */
public interface ConfigProvider {
    String load();
}
