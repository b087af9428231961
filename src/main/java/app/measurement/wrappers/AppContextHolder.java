package app.measurement.wrappers;

import android.content.Context;

/**
 * Holds the context whose PackageManager package lookups go through.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
