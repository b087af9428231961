/*
 * Process-wide holder of ad words; AdWordLoadSuccessAction fills adWords and sets loaded.
 */
package app.moment.filter;

import java.util.ArrayList;

public final class AdWordCache {
    public static boolean loaded;
    public static final AdWordCache INSTANCE = new AdWordCache();
    public static final ArrayList<String> adWords = new ArrayList<>();
}
