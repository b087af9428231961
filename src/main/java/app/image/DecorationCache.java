package app.image;

import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.LikeDressSStore;

import app.util.ViewExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class DecorationCache {

    public static final DecorationCache INSTANCE = new DecorationCache();
    public static final Lazy sp$delegate = LazyKt.lazy(CachePrefsProvider.INSTANCE);
    public static final Lazy service$delegate = LazyKt.lazy(DecorationServiceProvider.INSTANCE);

    public static long lastUpdateTime;

    public static HashMap<String, LikeDressSStore> decorationMap = new HashMap<>();

    static {
        ViewExtKt.logInfo(DecorationCache.INSTANCE, "开始获取装扮缓存");
        String json = ((SharedPreferences) sp$delegate.getValue()).getString("FunMe_KEY_DECORATION_MAP", null);
        if (json != null) {
            Object parsed = com.app.core.util.GsonUtil.gson().fromJson(json, new com.google.gson.reflect.TypeToken<HashMap<String, LikeDressSStore>>() {
            }.getType());
            decorationMap = (HashMap<String, LikeDressSStore>) parsed;
        }
    }
}
