/*
 * Stores subscribe-guide flags in the AppLifePref preferences, which are opened lazily on the
 * first getPrefs call.
 */
package app.image;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SubscribeGuidePrefs {
    public static final SubscribeGuidePrefs Companion = null;
    /** The holder under the name the feedback screen reads; its members are static. */
    public static final SubscribeGuidePrefs INSTANCE = new SubscribeGuidePrefs();
    public static final Lazy prefs = LazyKt.lazy(AppLifePrefsProvider.INSTANCE);

    public static final SharedPreferences getPrefs() {
        Object value = prefs.getValue();
        return (SharedPreferences) value;
    }

    public static final void setSubscribeGuideShownTime(int keyPrefix, int keySuffix, boolean shown) {
        SharedPreferences sharedPreferences = getPrefs();
        // The key joins keyPrefix, a fixed text and keySuffix, so prefix 3 with suffix 7 names a
        // different key than prefix 7 with suffix 3; apply saves asynchronously.
        sharedPreferences.edit().putBoolean(keyPrefix + "FunMe_ME_KEY_FIRST_SHOW_SUBS_GUIDE_" + keySuffix, shown).apply();
    }
}
