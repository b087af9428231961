/*
 * Decides whether to show the launch-screen ad and prefetches its image. loadAd tries the cached
 * path first. Without it, a 3000 ms AdTimeoutTask races an InAppAdManager request, and loaded ads
 * are shown only if the timeout has not fired. onLoadFinished and onAdsLoaded pass results to the
 * caller's callback through a weak reference, so nothing arrives once that callback has been
 * collected. shouldShow allows an ad only if its launch count is low enough, it has not been shown
 * today and its image is cached.
 */
package app.ads.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.common.view.CommonHelpers;
import app.image.DownloadCallback;
import app.image.TaskExecutor;
import app.util.Logger2;
import app.util.ViewExtKt;
import app.core.base.util.common.crypto.Md5Util;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.OkHttpClient;

public final class LaunchAdLoader extends AdSlot implements AdLoadCallback {
    /**
     * Replaced on every loadAd call. Before the first call it is null, and forwarding does
     * nothing.
     */
    public WeakReference<AdLoadCallback> callbackRef;

    public LaunchAdLoader() {
        super(4);
    }

    @Override
    public void onLoadFinished() {
        WeakReference<AdLoadCallback> reference = this.callbackRef;
        if (reference != null) {
            AdLoadCallback it = reference.get();
            if (it != null) {
                it.onLoadFinished();
            }
        }
    }

    @Override
    public boolean shouldShow(FunAdsRessponse adsResponse) {
        Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
        Context context = BaseApplication.Companion.getAppContext();
        boolean result = false;
        boolean hasCachedFile = true;
        boolean sameDay = false;
        // Preferences file in mode 0 (MODE_PRIVATE). Both keys end with the ad id, so the counters
        // are kept per ad. This method reads them and never writes them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Launcher_AD", 0);
        // A stored count of 3 or more rejects the ad. For example, 2 still passes.
        if (sharedPreferences.getInt(CommonHelpers.newBuilderString("FunMe_ME_KEY_BOOT_AD_TIMES_").append(adsResponse.getId()).toString(), 0) > 2) {
            ViewExtKt.logInfoTagged(this, "Launcher_AD", "启动次数大于3");
        } else {
            long lastShowTime = sharedPreferences.getLong(CommonHelpers.newBuilderString("FunMe_ME_KEY_BOOT_AD_LAST_SHOW_TIME_").append(adsResponse.getId()).toString(), 0);
            // A missing last-show time defaults to 0, the epoch, so an ad never shown does not
            // count as shown today. Year, month and day are compared through Date's deprecated
            // getters in the default time zone.
            long currentTime = System.currentTimeMillis();
            Date currentDate = new Date(currentTime);
            Date lastShowDate = new Date(lastShowTime);
            if (currentDate.getYear() == lastShowDate.getYear() && currentDate.getMonth() == lastShowDate.getMonth() && currentDate.getDate() == lastShowDate.getDate()) {
                sameDay = true;
            }
            if (sameDay) {
                ViewExtKt.logInfoTagged(this, "Launcher_AD", "同一天只展示一次");
            } else {
                String image = adsResponse.getImage();
                if (image == null) {
                    image = "";
                }
                // The result is true only when a cached file for the image URL exists; with no
                // file it is false.
                File cachedAdFile = AdCacheFileKt.getCachedAdFile(image);
                ViewExtKt.logInfoTagged(this, "Launcher_AD", "启动页isNeedToShow：" + cachedAdFile);
                if (cachedAdFile == null) {
                    hasCachedFile = false;
                }
                return hasCachedFile;
            }
        }
        // Reached only from the two rejection branches, so it is always false here.
        return result;
    }

    /**
     * If show(true, this) handles a cached ad, nothing is fetched. Otherwise a network load races
     * a 3000 ms timeout. state.element starts at 0; whichever side sets it first wins, and the other
     * side then does nothing.
     */
    @Override
    public void loadAd(AdLoadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbackRef = new WeakReference<>(callback);
        // If show returns true, the cached ad is being handled, and neither the timeout nor a
        // request is started.
        if (show(true, this)) {
            return;
        }
        ViewExtKt.logInfoTagged(this, "Launcher_AD", "没有缓存，或者不满足广告有效期,开始加载广告");
        // 1: the timeout already went on to the home page, 2: the ads arrived in time
        final Ref.IntRef state = new Ref.IntRef();
        // Posted to the main thread. When it fires, AdTimeoutTask sets state to 1 and finishes the
        // load, unless state is already 2.
        TaskExecutor.getInstance().postToMainThread(new AdTimeoutTask(state, this, callback), 3000L);
        final class AdsLoadedHandler extends Lambda implements Function1 {
            AdsLoadedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object ads) {
                ViewExtKt.logInfoTagged(LaunchAdLoader.this, "Launcher_AD", "\u83b7\u53d6\u5230\u5e7f\u544a\uff0c\u5e76\u4e14\u7f13\u5b58\u5e7f\u544a");
                // If the timeout has already set state to 1, these ads are not shown this launch.
                // Otherwise, setting 2 turns the pending timeout into a no-op.
                if (state.element != 1) {
                    state.element = 2;
                    LaunchAdLoader.this.show(false, LaunchAdLoader.this);
                }
                return Unit.INSTANCE;
            }
        }
        AdsLoadedHandler adsLoadedHandler = new AdsLoadedHandler();
        // The failure path calls the callback it was given directly, not through callbackRef.
        LoadFailureAction failureAction = new LoadFailureAction(callback);
        InAppAdManager.instance.loadAds(this.slotId, adsLoadedHandler, failureAction);
    }

    @Override
    public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCache) {
        Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
        // An empty list only finishes the load. Otherwise the impression is reported for the first
        // ad alone, and the whole list is forwarded with its isCache flag.
        FunAdsRessponse ad = kotlin.collections.CollectionsKt.firstOrNull(adsResponse);
        if (ad == null) {
            onLoadFinished();
            return;
        }
        InAppAdManager.instance.reportAdImpression(ad.getId());
        WeakReference<AdLoadCallback> weakReference = this.callbackRef;
        if (weakReference != null) {
            AdLoadCallback it = weakReference.get();
            if (it != null) {
                it.onAdsLoaded(adsResponse, isCache);
            }
        }
    }

    @Override
    public void onAdsCached(List<FunAdsRessponse> adsResponse) {
        try {
            Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
            // A missing first ad or image gives url "". That string has no dot, so the method
            // returns before touching any file.
            FunAdsRessponse ad = kotlin.collections.CollectionsKt.getOrNull(adsResponse, 0);
            String url;
            if (ad == null || (url = ad.getImage()) == null) {
                url = "";
            }
            BaseApplication.Companion companion = BaseApplication.Companion;
            Context context = companion.getAppContext();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            StringBuilder sb = new StringBuilder();
            File externalCacheDir = context.getExternalCacheDir();
            File sDcardCacheDirFile = new File(CommonHelpers.appendAndBuild(sb,
                    externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "/Ad"));
            if (!sDcardCacheDirFile.exists()) {
                sDcardCacheDirFile.mkdirs();
            }
            // The extension is taken from the last dot. For example, a URL ending in "ad.svga" is
            // cached as md5(url) + ".svga". A URL with no dot gets no download.
            int dotIndex = kotlin.text.StringsKt.lastIndexOf(url, ".", kotlin.text.StringsKt.getLastIndex(url), false);
            if (dotIndex < 0) {
                return;
            }
            String file = Md5Util.md5(url) + url.substring(dotIndex, url.length());
            File cacheFile = new File(sDcardCacheDirFile, file);
            // An existing cache file means the image is already prefetched, so no request is made.
            if (cacheFile.exists()) {
                Logger2.LogPrinter logPrinter = Logger2.companion;
                Logger2.LogPrinter.logError("Launcher_AD", cacheFile.getAbsolutePath() + " 存在，不预加载");
                return;
            }
            Context context2 = companion.getAppContext();
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            StringBuilder sb2 = new StringBuilder();
            File externalCacheDir2 = context2.getExternalCacheDir();
            File sDcardCacheDirFile2 = new File(CommonHelpers.appendAndBuild(sb2,
                    externalCacheDir2 != null ? externalCacheDir2.getAbsolutePath() : null, "/Ad"));
            if (!sDcardCacheDirFile2.exists()) {
                sDcardCacheDirFile2.mkdirs();
            }
            // The download goes first to md5(url) + ".temp" in the same /Ad directory. The final
            // cache name is used only through DownloadCompleteAction, which receives both files.
            File tempFile = new File(sDcardCacheDirFile2, Md5Util.md5(url) + ".temp");
            tempFile.createNewFile();
            DownloadCompleteAction completeAction = new DownloadCompleteAction(cacheFile, tempFile);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(tempFile, "desFile");
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                Request request = requestBuilder.build();
                // A new OkHttpClient is made for each call. enqueue is asynchronous, so this
                // method returns before the download ends. Any exception from building or
                // enqueueing the request is dropped.
                okhttp3.Call call = new OkHttpClient().newCall(request);
                DownloadCallback callback = new DownloadCallback(null, tempFile, completeAction);
                ((okhttp3.internal.connection.RealCall) call).enqueue(callback);
            } catch (Exception ignored) {
            }
        } catch (Throwable thrown) {
            // Any Throwable from the block above is rethrown unchanged, including the checked
            // IOException that createNewFile can throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    // Passes checked exceptions such as createNewFile's IOException through undeclared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
