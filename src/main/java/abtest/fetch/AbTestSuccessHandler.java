/*
 * Handles a ResponseBean from the A/B config request. When success is set and data is present, it
 * stores the data JSON in AbTestCenter.cachedJson and in AbTestCache under "abtest_cache_json",
 * then saves the cache. When success is set, the callback receives the JSON string, or null
 * without data. An unsuccessful bean is only logged, and the callback is not called.
 */
package abtest.fetch;

import app.util.ViewExtKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import com.client.app.libs.ab.cache.AbTestCache;
import com.client.app.libs.ab.sdk.AbTestSdk;
import app.feedback.FeedbackMgr;
import com.melvalia.xmeet.libs.ab.network.ResponseBean;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class AbTestSuccessHandler implements io.reactivex.functions.Consumer {
    public final AbTestSdk.AbTestCallback callback;

    public AbTestSuccessHandler(AbTestSdk.AbTestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object it) {
        AbTestSdk.AbTestCallback callback2 = this.callback;
        ResponseBean bean = (ResponseBean) it;
        AbTestCenter abTestCenter = AbTestCenter.INSTANCE;
        ViewExtKt.logInfoTagged(abTestCenter, "abtestcenter", bean.toString());
        if (bean.getSuccess()) {
            JsonElement data = bean.getDatas();
            if (data != null) {
                String json = data.toString();
                Intrinsics.checkNotNullExpressionValue(json, "data.toString()");
                Intrinsics.checkNotNullParameter(json, "json");
                AbTestCenter.cachedJson = json;
                AbTestCache abTestCache = AbTestCache.INSTANCE;
                AbTestCache cache = AbTestCache.getInstance();
                // put only changes the cache; save follows to persist it.
                cache.put("abtest_cache_json", data.toString());
                cache.save();
                // Device info for feedback is switched on only when a device error was flagged or
                // the entrance feature is shown.
                if (UserProfile.Companion.getInstance().hasDevError || FeatureRegistry.INSTANCE.isShow937Entrance()) {
                    FeedbackMgr.getInstance().setUseDeviceInfo(true);
                }
            }
            // Runs even when data is null, passing null to onSuccess.
            if (callback2 != null) {
                JsonElement callbackData = bean.getDatas();
                callback2.onSuccess(callbackData != null ? callbackData.toString() : null);
            }
            ViewExtKt.logInfoTagged(abTestCenter, "abtestcenter", "get ab success = " + bean.getDatas());
            return;
        }
        ViewExtKt.logDebugTagged(abTestCenter, "abtestcenter", "get ab error, msg = " + bean.getMessage() + ", status = " + bean.getStatus());
    }
}
