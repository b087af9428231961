/*
 * Runs one cache-clearing pass chosen by three flags: deleting the video cache and moment folders,
 * deleting the image folder, and asking the server to purge match friends. Status codes go to the
 * view model's statusData through postValue, which may be called from a background thread. Each
 * local step brackets its work with start and success events from ChatEventTracker. When the
 * remote step runs, completion is left to ClearCacheAction or ClearCacheErrorHandler; otherwise
 * onCacheCleared(true) is called directly.
 */
package app.settings;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.util.FileCache;
import app.util.ViewExtKt;
import app.friend.UserSession;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.setting.ClearCacheViewModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheRunnable implements Runnable {
    public final boolean clearAppData;
    public final boolean clearCacheDirs;
    public final boolean loadRemote;
    public final ClearCacheViewModel viewModel;

    @Override // java.lang.Runnable
    public final void run() {
        ClearCacheViewModel viewModel = this.viewModel;
        boolean clearAppData = this.clearAppData;
        boolean clearCacheDirs = this.clearCacheDirs;
        boolean loadRemote = this.loadRemote;
        Intrinsics.checkNotNullParameter(viewModel, "");
        ViewExtKt.logInfo(viewModel, "开始清除缓存");
        // Status 0 is posted only when at least one local deletion is about to run.
        if (clearAppData || clearCacheDirs) {
            viewModel.statusData.postValue(0);
        }
        // The labels "1", "2" and "3" passed to the tracker tell the three kinds of cleanup apart
        // in its events.
        if (clearCacheDirs) {
            ChatEventTracker chatEventTracker = ChatEventTracker.instance;
            chatEventTracker.logCacheCleanStart("1");
            FileCache.deleteRecursive(new File(FileCache.getVideoCacheDir()));
            FileCache.deleteRecursive(new File(FileCache.getMomentDir()));
            chatEventTracker.logCacheCleanSuccess("1");
        }
        if (clearAppData) {
            ChatEventTracker chatEventTracker2 = ChatEventTracker.instance;
            chatEventTracker2.logCacheCleanStart("2");
            FileCache.deleteRecursive(new File(FileCache.getImageDir()));
            chatEventTracker2.logCacheCleanSuccess("2");
        }
        if (loadRemote) {
            ChatEventTracker.instance.logCacheCleanStart("3");
            // Example: with all three flags true, 0 is posted and then 2; with loadRemote alone,
            // only 1 is posted.
            if (clearAppData || clearCacheDirs) {
                viewModel.statusData.postValue(2);
            } else {
                viewModel.statusData.postValue(1);
            }
            // Because of the return below, onCacheCleared(true) is not reached on this path, and
            // the outcome arrives through the success and error handlers instead.
            RequestHelper.request(((FunmeApi) viewModel.serviceLazy.getValue()).purgeMatchFriends(new FunmeBaseRequest(), UserSession.companion.getInstance().getUserId()), null, false, new ClearCacheAction(viewModel), new ClearCacheErrorHandler(viewModel));
            return;
        }
        viewModel.onCacheCleared(true);
    }

    public ClearCacheRunnable(ClearCacheViewModel clearCacheViewModel, boolean clearAppData, boolean clearCacheDirs, boolean loadRemote) {
        this.viewModel = clearCacheViewModel;
        this.clearAppData = clearAppData;
        this.clearCacheDirs = clearCacheDirs;
        this.loadRemote = loadRemote;
    }
}
