package app.chat.util;

import com.melvalia.xmeet.bean.FunQuickTexttResponse;

import java.util.ArrayList;

/**
 * Holds the quick-phrase lists of the shortcut requests and their loading state: pendingList is
 * filled by a finished load (which also sets loaded), cachedList by a cache fill.
 */
public final class ListUpdater {
    public static final ListUpdater INSTANCE = new ListUpdater();
    public static final ArrayList<FunQuickTexttResponse> pendingList = new ArrayList<>();
    public static final ArrayList<FunQuickTexttResponse> cachedList = new ArrayList<>();
    public static boolean loading;
    public static boolean loaded;

    private ListUpdater() {
    }
}
