package app.mlkit.common.sdk.internal;

/**
 * Gives the model hash an OptionalModuleLoader logs with each event. The loader reads it once as a
 * scheduled task (getSettings) and directly (get) while that task has not succeeded.
 */
public interface ClientSettings {
    String get();

    default String getSettings() {
        return get();
    }
}
