/*
 * Holds pendant configs keyed by pendant code, loaded from the APP_CACHE preferences when the
 * class initializes; PendantConfigUpdater refills and saves them.
 */
package app.image;

import com.app.core.util.GsonUtil;
import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.MeetPendanttConfig;

import java.util.HashMap;

import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class PendantConfigCache {
    public static final PendantConfigCache INSTANCE = new PendantConfigCache();
    public static HashMap<String, MeetPendanttConfig> pendantConfigs;
    public static final Lazy prefs;
    public static final Lazy pendantService;

    static {
        Lazy lazy = LazyKt.lazy(AppCachePrefsProvider.INSTANCE);
        prefs = lazy;
        // The map starts empty, so it stays usable when nothing is stored yet.
        pendantConfigs = new HashMap<>();
        pendantService = LazyKt.lazy(PendantServiceProvider.INSTANCE);
        ViewExtKt.logInfo(INSTANCE, "开始获取缓存");
        // Reading here forces the lazy preferences during class initialization, on whichever
        // thread first touches the class.
        Object value = ((Lazy) lazy).getValue();
        String string = ((SharedPreferences) value).getString("FunMe_ME_KEY_LEVEL_PENDANT1", (String) null);
        if (string != null) {
            // The anonymous TypeToken keeps the generic HashMap type, so Gson builds a map of
            // MeetPendanttConfig values.
            Object fromJson = GsonUtil.gson().fromJson(string, new com.google.gson.reflect.TypeToken<HashMap<String, MeetPendanttConfig>>() {}.getType());
            pendantConfigs = (HashMap) fromJson;
        }
    }
}
