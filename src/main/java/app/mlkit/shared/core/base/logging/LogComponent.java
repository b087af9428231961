package app.mlkit.shared.core.base.logging;

import androidx.annotation.Nullable;

/**
 * The API name events are logged under; DEFAULT names none.
 */
public final class LogComponent {
    public static final LogComponent DEFAULT = new LogComponent(null);

    @Nullable
    public final String api;

    public LogComponent(@Nullable String api) {
        this.api = api;
    }
}
