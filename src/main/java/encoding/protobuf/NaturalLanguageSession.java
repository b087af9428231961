/*
 * Session that owns an event logger bound to the "mlkit:natural_language" log component, plus an
 * atomic timestamp that FailureCallback writes its start time into.
 */
package encoding.protobuf;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.mlkit.shared.core.base.logging.EventLogger;
import app.mlkit.shared.core.base.logging.LogComponent;
import app.mlkit.shared.core.base.logging.impl.EventLoggerImpl;

import java.util.concurrent.atomic.AtomicLong;

public final class NaturalLanguageSession {

    public final EventLogger backend;
    /**
     * Starts at -1; a FailureCallback overwrites it with its own start time when a task fails.
     */
    public final AtomicLong lastTimestamp = new AtomicLong(-1L);

    @VisibleForTesting
    public NaturalLanguageSession(Context context, String str) {
        LogComponent defaultComponent = LogComponent.DEFAULT;
        LogComponent logComponent = new LogComponent("mlkit:natural_language");
        this.backend = new EventLoggerImpl(context, logComponent);
    }
}
