/*
 * Handles the decoration config response. It empties DecorationCache's map and refills it from the
 * head, card, car and bubble lists, keyed by each item's code. It then writes the whole map as
 * JSON under the same preferences key that the cache reads when it loads.
 */
package app.image;

import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.FunDressConfigResponse;
import com.melvalia.xmeet.bean.LikeDressSStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DecorationConfigHandler extends Lambda<Unit> implements Function1<FunDressConfigResponse, Unit> {
    public static final DecorationConfigHandler INSTANCE = new DecorationConfigHandler();

    public DecorationConfigHandler() {
        super(1);
    }

    @Override
    public final Unit invoke(FunDressConfigResponse response) {
        if (response != null) {
            // Clearing first drops any code the server no longer sends, instead of keeping stale
            // entries.
            DecorationCache.decorationMap.clear();
            // The lists are merged in this order, so a code present in two lists keeps the later
            // item: a code in both the head and bubble lists ends up holding the bubble entry.
            for (LikeDressSStore dress : response.getHeadList()) {
                DecorationCache.decorationMap.put(dress.getCode(), dress);
            }
            for (LikeDressSStore dress : response.getCardList()) {
                DecorationCache.decorationMap.put(dress.getCode(), dress);
            }
            for (LikeDressSStore dress : response.getCarList()) {
                DecorationCache.decorationMap.put(dress.getCode(), dress);
            }
            for (LikeDressSStore dress : response.getBubbleList()) {
                DecorationCache.decorationMap.put(dress.getCode(), dress);
            }
            ((SharedPreferences) DecorationCache.sp$delegate.getValue())
                    .edit().putString("FunMe_KEY_DECORATION_MAP",
                    com.app.core.util.GsonUtil.gson().toJson(DecorationCache.decorationMap)).apply();
        }
        // A null response leaves the map and preferences untouched and resets lastUpdateTime to 0.
        DecorationCache.lastUpdateTime = response != null ? response.getLastUpdateTime() : 0L;
        return Unit.INSTANCE;
    }
}
