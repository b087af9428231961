package app.image;

import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.MeetPendanttConfig;

import java.util.HashMap;

import app.util.ViewExtKt;

import i.b_2;
import i.c_2;
import i.h_2;

public final class PendantConfigCache {
    public static final PendantConfigCache INSTANCE = new PendantConfigCache();
    public static HashMap<String, MeetPendanttConfig> pendantConfigs;
    public static final b_2 prefs;
    public static final b_2 pendantService;

    static {
        b_2 lazy = c_2.O(AppCachePrefsProvider.INSTANCE);
        prefs = lazy;
        pendantConfigs = new HashMap<>();
        pendantService = c_2.O(PendantServiceProvider.INSTANCE);
        ViewExtKt.logInfo(INSTANCE, "开始获取缓存");
        Object value = ((h_2) lazy).getValue();
        // Loaded once, when the class initializes. With no saved JSON the map stays empty. The key
        // must match PendantConfigUpdater's.
        String string = ((SharedPreferences) value).getString("FunMe_ME_KEY_LEVEL_PENDANT1", (String) null);
        if (string != null) {
            Object fromJson = GsonUtil.gson().oO(string, new d.OoO.oO.x0.r<HashMap<String, MeetPendanttConfig>>() {}.getType());
            pendantConfigs = (HashMap) fromJson;
        }
    }
}
