/*
 * Singleton that fetches in-app ads per slot from the server, keeps them in memory by slot id, and
 * saves the slots that allow caching as JSON so they are there again on the next run. Its static
 * initializer builds one AdSlot loader for each of the slot ids 0 to 12 and then reloads the saved
 * JSON. Callers start with requestAds, which hands off to the slot's loader. Loaders fetch through
 * loadAds, which stores and saves the results, and AdSlot.show reads them back through
 * getCachedAds. Most reads and writes of cachedAds hold the singleton's lock.
 */
package app.ads.launcher;

import android.util.SparseArray;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.image.BitmapPoolHolder;
import app.network.ApiServiceProvider;
import app.util.CacheValueDelegate;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunGetAdvertiseementRequest;
import com.melvalia.xmeet.bean.FunUploadInAppAdRequest;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InAppAdManager {
    /**
     * Maps slot id to its current ad list. loadCache replaces the whole map and loadAds replaces
     * one slot's entry, so a list may come from the network or from the saved JSON.
     */
    public static HashMap<Integer, ArrayList<FunAdsRessponse>> cachedAds;
    /**
     * The API service is created on the first getAdService call, not when the class loads.
     */
    public static final Lazy adService$delegate;
    /**
     * Stored string that holds the saved JSON. Its default is empty, and loadCache reads an empty
     * value as no cache.
     */
    public static final CacheValueDelegate cacheJsonStore;
    public static final InAppAdManager INSTANCE = new InAppAdManager();
    /** INSTANCE under the name the launch-ad loader reads. */
    public static final InAppAdManager instance = INSTANCE;
    /**
     * Thirteen fixed slot ids; each gets a loader in the static block.
     */
    public static final ArrayList<Integer> slotIds = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
    public static final SparseArray<AdSlot> slotCaches = new SparseArray<>(slotIds.size());
    public static final String TAG = "InAppAdManager";
    /**
     * Property reference passed to cacheJsonStore's getValue and setValue.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{new MutablePropertyReference1Impl(InAppAdManager.class, "cacheJson", "getCacheJson()Ljava/lang/String;", 0)};

    static {
        Lazy serviceLazy;
        serviceLazy = LazyKt.lazy(new Function0<FunmeApi>() {
            @Override
            public FunmeApi invoke() {
                return ApiServiceProvider.create(FunmeApi.class);
            }
        });
        adService$delegate = serviceLazy;
        cachedAds = new HashMap<>();
        cacheJsonStore = new CacheValueDelegate("FunMe_ME_KEY_INAPP_AD", "");
        // Each slot's loader: the launch ad (4), the main screen's popup (5, one ad at a time) and
        // the lists' ads.
        for (Integer slotId : slotIds) {
            slotCaches.put(slotId, slotId == 4 ? new LaunchAdLoader() : slotId == 5 ? new SingleAdLoader(slotId) : new BatchAdLoader(slotId));
        }
        // The ads kept by the last run (saveCache), so a returning user's launch can show one at once.
        INSTANCE.loadCache();
    }

    public final FunmeApi getAdService() {
        return (FunmeApi) adService$delegate.getValue();
    }

    /**
     * Gson parses the stored JSON as a map from slot id to ad list, and that map replaces
     * cachedAds outright. Any exception, including a parse failure or a null result rejected by
     * the check, leaves the current map as it was.
     */
    public final void loadCache() {
        try {
            String cachedJson = (String) cacheJsonStore.getValue(properties[0]);
            if (cachedJson.length() > 0) {
                Object parsed = BitmapPoolHolder.gson().fromJson(cachedJson, new TypeToken<HashMap<Integer, List<? extends FunAdsRessponse>>>() {
                }.getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "GsonUtil.gson().fromJson…{}.type\n                )");
                cachedAds = (HashMap) parsed;
                ViewExtKt.logInfoTagged(this, TAG, "获取的缓存广告：" + cachedAds.size());
                return;
            }
        } catch (Exception unused) {
            // an unreadable cache is treated like a missing one
        }
        ViewExtKt.logInfoTagged(this, TAG, "没有获取的缓存广告");
    }

    /**
     * Fetches one slot's ads, sending the slot id, the launcher's start time and the current
     * user's id. A null or empty list counts as failure: error is called and the cache is not
     * touched. Otherwise the slot's onAdsCached runs, the list replaces the slot's entry under the
     * lock, the whole cache is saved if the slot allows caching, and success receives the same
     * list. Network errors also go to error, and their code and message are ignored.
     */
    public final void loadAds(final int slotId, final Function1<? super ArrayList<FunAdsRessponse>, Unit> success, final Function0<Unit> error) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        RequestHelper.enqueueRequest(getAdService().getAppAdvertisements(new FunGetAdvertiseementRequest(Integer.valueOf(slotId), null, Long.valueOf(FunLauncherAActivity.startTime)), UserProfile.getCurrent().getUserId6()), null, false, (Function1) new Function1<ArrayList<FunAdsRessponse>, Unit>() {
            @Override
            public Unit invoke(ArrayList<FunAdsRessponse> ads) {
                onAdsReceived(ads);
                return Unit.INSTANCE;
            }

            public final void onAdsReceived(ArrayList<FunAdsRessponse> ads) {
                InAppAdManager inAppAdManager = InAppAdManager.INSTANCE;
                ViewExtKt.logInfoTagged(inAppAdManager, TAG, slotId + " 网络获取广告成功(单个)");
                if (ads == null || ads.isEmpty()) {
                    error.invoke();
                    return;
                }
                // This runs before the list is stored, so at this point getCachedAds still returns
                // the slot's previous ads.
                InAppAdManager.slotCaches.get(slotId).onAdsCached(ads);
                int slot = slotId;
                boolean isCacheEnabled = InAppAdManager.slotCaches.get(slot).isCacheEnabled();
                synchronized (inAppAdManager) {
                    InAppAdManager.cachedAds.put(Integer.valueOf(slot), ads);
                    if (isCacheEnabled) {
                        // saveCache is synchronized as well. Calling it while this block holds the
                        // same lock works because Java monitors are reentrant.
                        inAppAdManager.saveCache();
                    }
                }
                success.invoke(ads);
            }
        }, (Function2) new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer code, String msg) {
                invoke(code.intValue(), msg);
                return Unit.INSTANCE;
            }

            public final void invoke(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                error.invoke();
            }
        });
    }

    /**
     * Reports that the slot was viewed, without waiting for a result. The success callback ignores
     * the reply and no error handler is passed.
     */
    public final void reportAdImpression(int slotId) {
        ViewExtKt.logInfoTagged(this, TAG, "上传APP广告位浏览上报：" + slotId);
        RequestHelper.enqueueRequest(getAdService().uploadAdvert(new FunUploadInAppAdRequest(CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(slotId)})), UserProfile.getCurrent().getUserId6()), null, false, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                return Unit.INSTANCE;
            }
        }, null);
    }

    /**
     * Walks the registered loaders rather than the keys of cachedAds, so ads for an id with no
     * loader, or for a slot whose isCacheEnabled is false, are left out. The resulting JSON
     * overwrites the stored value in full. Example: with ads held for slots 4 and 7 and only slot
     * 4 caching, the saved map holds slot 4 alone.
     */
    public final synchronized void saveCache() {
        HashMap hashMap = new HashMap(cachedAds.size());
        SparseArray<AdSlot> sparseArray = slotCaches;
        int size = sparseArray.size();
        // The loop reads index 0 before it checks its bound, so an empty array must skip it.
        if (size > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                int keyAt = sparseArray.keyAt(i2);
                AdSlot slot = sparseArray.valueAt(i2);
                ArrayList<FunAdsRessponse> arrayList = cachedAds.get(Integer.valueOf(keyAt));
                // only slots that allow caching are persisted
                if (arrayList != null && slot.isCacheEnabled()) {
                    hashMap.put(Integer.valueOf(keyAt), arrayList);
                }
                if (i3 >= size) {
                    break;
                } else {
                    i2 = i3;
                }
            }
        }
        String json = BitmapPoolHolder.gson().toJson(hashMap);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        cacheJsonStore.setValue(properties[0], json);
        ViewExtKt.logInfoTagged(this, TAG, "缓存本地完成，共有：" + json);
    }

    /**
     * True only when the slot has a list and that list is not empty.
     */
    public final synchronized boolean hasCachedAds(int slotId) {
        ArrayList<FunAdsRessponse> arrayList = cachedAds.get(Integer.valueOf(slotId));
        return (arrayList == null || arrayList.isEmpty()) ? false : true;
    }

    /**
     * Removes every ad with this id from the slot's live list in place, including duplicates, so
     * show no longer sees them. The change reaches storage only at the next saveCache.
     */
    public final synchronized void removeAd(int slotId, int adId) {
        ArrayList<FunAdsRessponse> slotAds = getCachedAds(slotId);
        if (slotAds != null) {
            Iterator<FunAdsRessponse> it = slotAds.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "list.iterator()");
            while (it.hasNext()) {
                FunAdsRessponse next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
                if (adId == next.getId()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the map's own list, not a copy; removeAd depends on this to edit the cache.
     */
    public final synchronized ArrayList<FunAdsRessponse> getCachedAds(int slotId) {
        return cachedAds.get(Integer.valueOf(slotId));
    }

    /**
     * An id with no loader finishes at once with onLoadFinished. Otherwise the slot's loadAd
     * decides between cache and network, and it is called while this method holds the manager's
     * lock.
     */
    public final synchronized void requestAds(int slotId, AdLoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (slotCaches.get(slotId) == null) {
            callback.onLoadFinished();
            return;
        }
        ViewExtKt.logInfoTagged(this, TAG, "开始获取应用内广告:" + slotId);
        AdSlot adSlot = slotCaches.get(slotId);
        if (adSlot != null) {
            adSlot.loadAd(callback);
        }
    }
}
