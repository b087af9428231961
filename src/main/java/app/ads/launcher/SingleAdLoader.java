/*
 * Loads the ads of one slot and acts only on the first one. It reports that ad's impression,
 * removes the ad from InAppAdManager for this slot, and forwards the whole list to the caller. The
 * caller is held only weakly, and isCacheEnabled returns false. onAdsCached preloads the image of
 * every ad it is given with Glide.
 */
package app.ads.launcher;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;

/**
 * 广告位加载器，只处理第一条广告，并预加载广告图片
 */
public final class SingleAdLoader extends AdSlot implements AdLoadCallback {
    public WeakReference<AdLoadCallback> callbackRef;

    public SingleAdLoader(int slotId) {
        super(slotId);
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean shouldShow(FunAdsRessponse adsResponse) {
        return true;
    }

    @Override
    public void loadAd(AdLoadCallback callback) {
        // Set before show so that forwarding from onAdsLoaded can reach this caller.
        this.callbackRef = new WeakReference<>(callback);
        // 此处只加载当前的slotId
        if (!show(true, this)) {
            InAppAdManager.INSTANCE.loadAds(slotId, it -> {
                show(true, this);
                return Unit.INSTANCE;
            }, new SingleLoadDoneCallback(callback));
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
        // An empty list yields null, so nothing is reported and the caller's onAdsLoaded is never
        // called.
        FunAdsRessponse funAdsRessponse = kotlin.collections.CollectionsKt.firstOrNull(adsResponse);
        if (funAdsRessponse != null) {
            InAppAdManager adManager = InAppAdManager.INSTANCE;
            adManager.reportAdImpression(funAdsRessponse.getId());
            adManager.removeAd(slotId, funAdsRessponse.getId());
            AdLoadCallback callback = callbackRef != null ? callbackRef.get() : null;
            if (callback != null) {
                // The full list is forwarded, although only the first ad was reported and removed.
                callback.onAdsLoaded(adsResponse, isRefresh);
            }
        }
    }

    @Override
    public void onAdsCached(List<FunAdsRessponse> adsResponse) {
        // 预加载广告图片
        for (FunAdsRessponse ad : adsResponse) {
            // Glide is bound to the application instance, so the preloads do not follow any
            // activity's lifecycle.
            com.bumptech.glide.RequestManager loadManager = com.bumptech.glide.Glide.with(BaseApplication.Companion.getInstance());
            String image = ad.getImage();
            // A null image is preloaded as an empty string rather than being skipped.
            image = image != null ? image : "";
            com.bumptech.glide.RequestBuilder requestBuilder = loadManager.load(image);
            requestBuilder.preload();
        }
    }
}
