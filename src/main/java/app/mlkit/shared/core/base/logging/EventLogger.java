package app.mlkit.shared.core.base.logging;

/**
 * Sink for the telemetry events of one component.
 */
public interface EventLogger {
}
