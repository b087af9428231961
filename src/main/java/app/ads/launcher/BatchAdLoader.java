/*
 * Loads the ads of one slot and, when they are delivered, reports a view of every ad in the batch
 * in a single upload request before forwarding the ads to the caller. loadAd keeps the caller only
 * through a weak reference, so forwarding stops once the caller is collected. Delivered ads are
 * removed from InAppAdManager for this slot, and caching is turned off.
 */
package app.ads.launcher;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunUploadInAppAdRequest;

import app.core.main.log.util.LogExt;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 广告位加载器，展示时批量上报所有广告的浏览
 */
public class BatchAdLoader extends AdSlot implements AdLoadCallback {
    public WeakReference<AdLoadCallback> callbackRef;

    public BatchAdLoader(int slotId) {
        super(slotId);
    }

    @Override
    public boolean shouldShow(FunAdsRessponse adsResponse) {
        return true;
    }

    @Override
    public void loadAd(AdLoadCallback callback) {
        // Stored before show, which gets this loader as its callback, so that later forwarding can
        // find the caller.
        this.callbackRef = new WeakReference<>(callback);
        // 此处只加载当前的slotId
        if (!show(true, this)) {
            InAppAdManager.INSTANCE.loadAds(slotId, it -> {
                show(true, this);
                return Unit.INSTANCE;
            }, new BatchLoadDoneCallback(callback));
        }
    }

    @Override
    public void onLoadFinished() {
        AdLoadCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onLoadFinished();
        }
    }

    @Override
    public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isRefresh) {
        // For two ads with ids 5 and 9, adIds becomes [5, 9] and one upload carries both.
        ArrayList<Integer> adIds = new ArrayList<>();
        for (FunAdsRessponse adsRessponse : adsResponse) {
            adIds.add(adsRessponse.getId());
            InAppAdManager.INSTANCE.removeAd(slotId, adsRessponse.getId());
        }
        InAppAdManager adManager = InAppAdManager.INSTANCE;
        LogExt.log(adManager, InAppAdManager.TAG, "\u4e0a\u4f20APP\u5e7f\u544a\u4f4d\u6d4f\u89c8\u4e0a\u62a5\uff1a" + adIds);
        // The upload sends the current user token and passes its result to EmptyUnitCallback; the
        // caller is notified next without checking the request's outcome.
        RequestHelper.execute(adManager.getAdService()
                .uploadAdvert(new FunUploadInAppAdRequest(adIds), UserProfile.Companion.getInstance().getToken()),
                null, false, EmptyUnitCallback.INSTANCE, null);
        AdLoadCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onAdsLoaded(adsResponse, isRefresh);
        }
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
