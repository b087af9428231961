/*
 * Replaces the pendant config cache with a server response and saves it under the same preferences
 * key that PendantConfigCache loads at startup; a null response changes nothing.
 */
package app.image;

import com.app.core.util.GsonUtil;
import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.LikeUpgradeRulleResponse;
import com.melvalia.xmeet.bean.MeetPendanttConfig;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PendantConfigUpdater extends Lambda implements Function1 {
    public static final PendantConfigUpdater INSTANCE = new PendantConfigUpdater();

    public PendantConfigUpdater() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        LikeUpgradeRulleResponse likeUpgradeRulleResponse = (LikeUpgradeRulleResponse) result;
        if (likeUpgradeRulleResponse != null) {
            PendantConfigCache pendantConfigCache = PendantConfigCache.INSTANCE;
            List<MeetPendanttConfig> pendant_config_list = likeUpgradeRulleResponse.getPendant_config_list();
            // Clearing first drops codes that are absent from the new list; a null list leaves the
            // map empty, and an empty JSON object is saved.
            PendantConfigCache.pendantConfigs.clear();
            if (pendant_config_list != null) {
                for (MeetPendanttConfig config : pendant_config_list) {
                    HashMap<String, MeetPendanttConfig> hashMap = PendantConfigCache.pendantConfigs;
                    String avatar_pendant_code = config.getAvatar_pendant_code();
                    // Codes are map keys, so a duplicate code keeps the last entry, and all null
                    // codes share the key "". Example: x→A, null→B, x→C gives {x: C, "": B}.
                    if (avatar_pendant_code == null) {
                        avatar_pendant_code = "";
                    }
                    hashMap.put(avatar_pendant_code, config);
                }
            }
            // apply writes asynchronously, after the in-memory map has already been updated.
            Object value = PendantConfigCache.prefs.getValue();
            ((SharedPreferences) value).edit().putString("FunMe_ME_KEY_LEVEL_PENDANT1", GsonUtil.gson().toJson(PendantConfigCache.pendantConfigs)).apply();
        }
        return kotlin.Unit.INSTANCE;
    }
}
