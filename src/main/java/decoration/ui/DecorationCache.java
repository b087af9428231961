/*
 * Resolves a decoration code to a local image path, downloading and unzipping its resource when
 * needed. load answers at once from disk, joins a download already running for the same code, or
 * starts one; the zip is saved under cacheDir, unzipped by UnzipTask into a folder named by the
 * MD5 of the resource URL, and completion is posted to the main thread through onFinish. Waiting
 * callers sit in pendingCallbacks as weak references, so the cache does not keep them alive.
 */
package decoration.ui;

import android.os.Handler;
import android.os.Looper;

import app.core.base.util.common.crypto.Md5Util;
import app.core.main.helper.DressCache;
import app.image.DownloadCallback;
import app.util.FileCache;

import com.melvalia.xmeet.bean.Dress;
import com.melvalia.xmeet.bean.LikeDressSStore;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/**
 * 装饰品缓存管理器
 */
public final class DecorationCache {

    public static final DecorationCache instance = new DecorationCache();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final File cacheDir = new File(FileCache.rootDir + "/decoration");
    /**
     * A code present here means a download is in flight, so later load calls for it only append
     * their callback.
     */
    public static final HashMap<String, ArrayList<WeakReference<LoadCallback>>> pendingCallbacks = new HashMap<>();

    public final void load(String code, LoadCallback callback) {

        // An empty code returns without ever calling back.
        if (code.length() == 0) {
            return;
        }

        // 已缓存 → 立即回调
        String cachedPath = getCachedPath(code);
        if (cachedPath != null) {
            callback.onLoaded(code, cachedPath);
            return;
        }

        // 已在下载中 → 追加回调
        if (pendingCallbacks.containsKey(code)) {
            ArrayList<WeakReference<LoadCallback>> list = pendingCallbacks.get(code);
            Intrinsics.checkNotNull(list);
            list.add(new WeakReference<>(callback));
            return;
        }

        // 开始下载
        pendingCallbacks.put(code, new ArrayList<>(Collections.singletonList(new WeakReference<>(callback))));

        // The missing-dress and missing-resource cases below call onFinish synchronously, still on
        // the caller's thread.
        Function0<Unit> onFinish = new NotifyCacheListenersLambda(code);

        Dress dress = DecorationCache.getDecoration(code);
        if (dress == null) {
            onFinish.invoke();
            return;
        }

        String resourceUrl = dress.getResource();
        if (resourceUrl == null) {
            onFinish.invoke();
            return;
        }

        downloadAndUnzip(resourceUrl, onFinish);
    }

    /**
     * 获取缓存路径（不存在返回null）
     */
    public final String getCachedPath(String code) {
        if (DressCache.INSTANCE.getDressMap().isEmpty()) {
            return null;
        }

        Dress dress = DecorationCache.getDecoration(code);
        String resourceUrl = dress != null ? dress.getResource() : null;
        if (resourceUrl == null || resourceUrl.length() == 0) {
            return null;
        }

        String md5Code = Md5Util.md5(resourceUrl);
        File cacheFile = new File(cacheDir, md5Code);

        if (!cacheFile.exists()) {
            return null;
        }

        File fImg = new File(cacheFile, "b_floor@2x.png");
        if (!fImg.exists()) {
            return null;
        }

        return fImg.getAbsolutePath();
    }

    /**
     * 下载并解压装饰品资源
     */
    private void downloadAndUnzip(String resourceUrl, Function0<Unit> onFinish) {
        Intrinsics.checkNotNullParameter(resourceUrl, "url");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");

        // A plain file at the cache path would block mkdirs, so it is removed first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The zip is named after the last URL segment, e.g. .../a/b.zip becomes cacheDir/b.zip,
        // and an old file of that name is replaced.
        String fileName = StringsKt.substringAfterLast(resourceUrl, "/", "");

        File cacheFile = new File(cacheDir, fileName);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        try {
            cacheFile.createNewFile();
        } catch (IOException e) {
            throw rethrow(e);
        }

        UnzipTask unzipTask = new UnzipTask(resourceUrl, cacheFile, onFinish);
        FinishCallbackRunner errorHandler = new FinishCallbackRunner(onFinish);

        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(resourceUrl);
            Request request = requestBuilder.build();
            Call call = new OkHttpClient().newCall(request);
            DownloadCallback downloadCallback = new DownloadCallback(errorHandler, cacheFile, unzipTask);
            ((RealCall) call).enqueue(downloadCallback);
            return;
        } catch (Exception e) {
            // A failure while building or queueing the request, such as an invalid URL, still
            // reaches onFinish on the main thread.
            errorHandler.invoke();
        }
    }

    /**
     * 获取装饰品Dress对象
     *
     * @param identifierResources 装饰品ID
     * @return Dress对象，不存在返回null
     */
    private static Dress getDecoration(String identifierResources) {
        return (LikeDressSStore) DressCache.INSTANCE.getDressMap().get(identifierResources);
    }

    /**
     * 不声明受检异常而原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface LoadCallback {
        void onLoaded(String identifierResources, String filePath);
    }
}
