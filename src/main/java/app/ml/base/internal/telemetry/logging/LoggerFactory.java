package app.ml.base.internal.telemetry.logging;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

/**
 * Keeps one Logger per configuration, made on first request.
 */
public final class LoggerFactory extends LazyInstanceMap<LoggerConfig, Logger> {
    @Override
    protected Logger create(LoggerConfig config) {
        return new Logger(config);
    }
}
