package app.measurement.wrappers;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Hands out the one AppContextHolder of the application; null when there is no context or the
 * context has no PackageManager.
 */
public final class ContextWrappers {
    @Nullable
    private static AppContextHolder holder;

    private ContextWrappers() {
    }

    @Nullable
    public static synchronized AppContextHolder of(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext.getPackageManager() == null) {
            return null;
        }
        if (holder == null || holder.context != appContext) {
            holder = new AppContextHolder(appContext);
        }
        return holder;
    }
}
