/*
 * Base class for one ad slot's loader. Subclasses decide how to fetch (loadAd), which ads may
 * appear (shouldShow) and whether the slot's ads are persisted (isCacheEnabled), and may react to
 * fresh network results in onAdsCached. The final show method serves the ads InAppAdManager
 * already holds for slotId. Through the callback it reports either the ads that pass the filters
 * or that loading has finished.
 */
package app.ads.launcher;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.util.TimeSync;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdSlot {
    /**
     * Key into InAppAdManager's ad cache and into its table of loaders.
     */
    public final int slotId;

    /**
     * InAppAdManager.loadAds calls this with each non-empty network result before that result
     * replaces the slot's cached list. The default does nothing.
     */
    public void onAdsCached(List<FunAdsRessponse> adsResponse) {
        Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
    }

    public abstract void loadAd(AdLoadCallback callback);

    public abstract boolean shouldShow(FunAdsRessponse advertiseement);

    public AdSlot(int slotId) {
        this.slotId = slotId;
    }

    /**
     * Returns false only when nothing is cached, leaving the caller to fetch. True means the
     * callback has already been called. The isCache flag is passed on to the callback.
     */
    public final boolean show(boolean isCache, AdLoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // In restricted mode the callback finishes with no ads and true is returned, so the caller
        // does not fetch either.
        if (FeatureRegistry.INSTANCE.isRestricted()) {
            ViewExtKt.logInfoTagged(this, InAppAdManager.TAG, CommonHelpers.newBuilderString("审核模式，不展示当前广告").append(this.slotId).toString());
            callback.onLoadFinished();
            return true;
        }
        ArrayList<FunAdsRessponse> cachedAds = InAppAdManager.INSTANCE.getCachedAds(this.slotId);
        if (cachedAds == null || cachedAds.isEmpty()) {
            return false;
        }
        ArrayList<FunAdsRessponse> visibleAds = new ArrayList<>(cachedAds.size());
        Iterator<FunAdsRessponse> it = cachedAds.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "cacheAds.iterator()");
        while (it.hasNext()) {
            FunAdsRessponse next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
            FunAdsRessponse ad = next;
            ViewExtKt.logInfoTagged(this, InAppAdManager.TAG, this.slotId + " 缓存广告id：" + ad.getId() + " 广告开始时间：" + ad.getStart_time() + " 广告结束时间:" + ad.getEnd_time() + " isCache:" + isCache);
            // only ads inside their display window that the slot accepts
            if (TimeSync.getInstance().now() < ad.getEnd_time() && TimeSync.getInstance().now() > ad.getStart_time() && shouldShow(ad)) {
                visibleAds.add(ad);
            }
        }
        // Filtering only builds a new list. Ads that fail stay in the cache and are checked again
        // on the next call.
        if (visibleAds.size() > 0) {
            ViewExtKt.logInfoTagged(this, InAppAdManager.TAG, this.slotId + " 有缓存且满足展示条件的广告有" + visibleAds.size() + "个，直接展示 isCache:" + isCache);
            callback.onAdsLoaded(visibleAds, isCache);
        } else {
            ViewExtKt.logInfoTagged(this, InAppAdManager.TAG, this.slotId + " 有缓存但不满足展示条件，直接跳过 isCache:" + isCache);
            callback.onLoadFinished();
        }
        return true;
    }

    /**
     * InAppAdManager.saveCache and loadAds persist this slot's ads only when this returns true.
     */
    public abstract boolean isCacheEnabled();
}
