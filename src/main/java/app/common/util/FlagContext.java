package app.common.util;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The context flags are read in; while no instance is set, flags give their defaults.
 */
public final class FlagContext {
    @Nullable
    public static volatile FlagContext instance;

    public final Context context;

    public FlagContext(Context context) {
        this.context = context;
    }
}
