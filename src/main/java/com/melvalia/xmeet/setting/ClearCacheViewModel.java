/*
 * Measures the app's media and IM cache directories, formats their sizes into text-and-unit pairs
 * and publishes them through cacheSizeData. Clearing is tracked by counting callbacks: each
 * success or error of an IM action counts once against totalTasks. When the count is reached, the
 * view model reports success, posts a MomentMarker event, sets statusData to 3 and measures the
 * caches again.
 */
package com.melvalia.xmeet.setting;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import app.chat.util.ChatEventTracker;
import app.util.FileCache;
import app.util.Observable;
import app.util.ViewExtKt;
import app.obf.core.util.MomentMarker;
import app.im.api.IMService;
import app.settings.ClearCacheData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.DecimalFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class ClearCacheViewModel extends BaseViewModel {
    public final Observable<ClearCacheData> cacheSizeData = new Observable<>();
    public final Observable<Integer> statusData = new Observable<>();

    /**
     * Resolves the ApiService on first access through the ServiceLookup function.
     */
    public final Lazy serviceLazy = LazyKt.lazy(ServiceLookup.INSTANCE);

    /**
     * clearCallback compares completedTasks with this value; with a value of zero, the first
     * callback already counts as all done.
     */
    public int totalTasks;

    /**
     * Picks the largest unit not above the value, in powers of 1024, and formats with two
     * decimals. For example, 1536 gives "1.50" and "KB", 512 gives "512.00" and "B", and only zero
     * gives "0".
     */
    public final Pair<String, String> formatSize(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String text;
        String unit;
        if (bytes == 0L) {
            unit = "B";
            text = "0";
        } else if (bytes < 1024L) {
            text = decimalFormat.format((double) bytes).toString();
            unit = "B";
        } else if (bytes < 1048576L) {
            unit = "KB";
            text = decimalFormat.format((double) bytes / 1024);
        } else if (bytes < 1073741824L) {
            unit = "MB";
            text = decimalFormat.format((double) bytes / 1048576);
        } else {
            unit = "GB";
            text = decimalFormat.format((double) bytes / 1073741824);
        }

        return new Pair<>(text, unit);
    }

    public final void refreshCacheSize() {
        long videoSize = FileCache.getDirSize(new File(FileCache.getVideoCacheDir()));
        long momentSize = FileCache.getDirSize(new File(FileCache.getMomentDir()));
        ViewExtKt.logInfo(this, new StringBuilder("当前动态视频缓存大小").append(videoSize + momentSize).toString());
        long imageSize = FileCache.getDirSize(new File(FileCache.getImageDir()));
        ViewExtKt.logInfo(this, "当前im缓存大小" + imageSize);
        Pair<String, String> mediaPair = this.formatSize(videoSize + momentSize);
        String mediaText = mediaPair.getFirst() + mediaPair.getSecond();
        Pair<String, String> imPair = this.formatSize(imageSize);
        String imText = imPair.getFirst() + imPair.getSecond();
        // The media text sums the video and moment directories, the IM text is the image directory
        // alone, and the total pair covers all three.
        ClearCacheData data = new ClearCacheData(mediaText, imText, this.formatSize(videoSize + momentSize + imageSize));
        cacheSizeData.postValue(data);
    }

    public int completedTasks;

    public final IMService.ActionCallback clearCallback = new IMService.ActionCallback() {
        @Override
        public void onSuccess() {
            this.checkAllDone();
        }

        @Override
        public void onError(int code, String msg) {
            this.checkAllDone();
        }

        public final void checkAllDone() {
            completedTasks++;
            // Uses >= so that reaching the target fires completion. With totalTasks 3, the third
            // callback completes whatever the mix of successes and errors, and the result is
            // reported as success.
            if (completedTasks >= totalTasks) {
                // 所有异步操作都已完成
                ChatEventTracker.INSTANCE.logCacheCleanSuccess("3");
                onCacheCleared(true);
                EventBus.getDefault().post(new MomentMarker());
            }
        }
    };

    public final void onCacheCleared(boolean success) {
        if (success) {
            toastFromResource(R.string.kj);
        } else {
            toastFromResource(R.string.kh);
        }

        statusData.postValue(3);
        this.refreshCacheSize();
        ViewExtKt.logInfo(this, "会话删除完成");
    }
}
