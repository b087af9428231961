/*
 * Holds an in-memory map from decoration code to LikeDressSStore, and keeps it across restarts as
 * a JSON string in the APP_CACHE preferences. The static block fills the map from that string when
 * the class loads. update() then fetches the full config from the server, and
 * DecorationConfigHandler replaces the map's contents, saves them back and records the server's
 * update time. The preferences and the API service are each created lazily on first access.
 */
package app.image;

import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.LikeDressSStore;

import app.chat.callback.ChatHelperKt;
import app.friend.UserSession;
import app.util.ViewExtKt;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import d.Ooo.OO.api.FunmeApi;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class DecorationCache {

    public static final DecorationCache INSTANCE = new DecorationCache();
    public static final Lazy sp$delegate = LazyKt.lazy(CachePrefsProvider.INSTANCE);
    public static final Lazy service$delegate = LazyKt.lazy(DecorationServiceProvider.INSTANCE);

    public static long lastUpdateTime;

    public static HashMap<String, LikeDressSStore> decorationMap = new HashMap<>();

    /** Asks the server for every decoration (/dress/dress_config); DecorationConfigHandler keeps them here and in the preferences. */
    public static void update() {
        FunmeApi service = (FunmeApi) service$delegate.getValue();
        ChatHelperKt.request(service.getDressConfig(new FunmeBaseRequest(), UserSession.Companion.getInstance().getUserId()), null, null, false, DecorationConfigHandler.INSTANCE, null);
    }

    static {
        ViewExtKt.logInfo(DecorationCache.INSTANCE, "开始获取装扮缓存");
        // If nothing has been saved yet, the map stays the empty HashMap from its field
        // initializer.
        String json = ((SharedPreferences) sp$delegate.getValue()).getString("FunMe_KEY_DECORATION_MAP", null);
        if (json != null) {
            Object parsed = com.app.core.util.GsonUtil.gson().fromJson(json, new com.google.gson.reflect.TypeToken<HashMap<String, LikeDressSStore>>() {
            }.getType());
            decorationMap = (HashMap<String, LikeDressSStore>) parsed;
        }
    }
}
