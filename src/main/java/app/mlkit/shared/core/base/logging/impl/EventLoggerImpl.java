/*
 * Keeps the context and LogComponent one event logger was made with; the component's api may be
 * null, as with LogComponent.DEFAULT, which names no API.
 */
package app.mlkit.shared.core.base.logging.impl;

import android.content.Context;

import app.mlkit.shared.core.base.logging.EventLogger;
import app.mlkit.shared.core.base.logging.LogComponent;

/**
 * Event logger of one application and component.
 */
public final class EventLoggerImpl implements EventLogger {
    public final Context context;
    public final LogComponent component;

    public EventLoggerImpl(Context context, LogComponent component) {
        this.context = context;
        this.component = component;
    }
}
