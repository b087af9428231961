/*
 * Key for LoggerFactory: equal configurations share one Logger, which reads the library name, the
 * sending switch and the event type from it.
 */
package app.ml.base.internal.telemetry.logging;

import java.util.Objects;

/**
 * Identifies a logger: the library it logs for, whether events are sent, and their event type.
 */
public final class LoggerConfig {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public LoggerConfig(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public boolean equals(Object other) {
        // Null or any other type is unequal.
        if (!(other instanceof LoggerConfig)) {
            return false;
        }
        LoggerConfig config = (LoggerConfig) other;
        // All three fields must match, so one library with sending on and with sending off gets
        // two separate loggers.
        return libraryName.equals(config.libraryName) && enableFirelog == config.enableFirelog
                && firelogEventType == config.firelogEventType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal configurations give equal
        // hashes.
        return Objects.hash(libraryName, enableFirelog, firelogEventType);
    }
}
