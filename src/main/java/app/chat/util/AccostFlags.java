package app.chat.util;

import android.util.SparseBooleanArray;

public final class AccostFlags {
    public static final AccostFlags NONE = null;
    /** The same (unused) holder reference under the name the chat settings screen uses. */
    public static final AccostFlags INSTANCE = NONE;
    /**
     * Per-user boolean flags. Ids that were never set read as false.
     */
    public static final SparseBooleanArray flags = new SparseBooleanArray();
}
