package vendor.analytics.sdk.core.common.util;

import android.content.Context;

/**
 * Base of the measurement engine's config: the context its values are read in.
 */
public abstract class RuntimeConfig {
    public final Context context;

    public RuntimeConfig(Context context) {
        this.context = context;
    }
}
