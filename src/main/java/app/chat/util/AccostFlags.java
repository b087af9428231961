package app.chat.util;

import android.util.SparseBooleanArray;

public final class AccostFlags {
    public static final AccostFlags NONE = null;
    /**
     * Per-user boolean flags. Ids that were never set read as false.
     */
    public static final SparseBooleanArray flags = new SparseBooleanArray();
}
