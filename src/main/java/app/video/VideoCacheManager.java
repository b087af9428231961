package app.video;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.common.view.CommonHelpers;
import app.videocache.proxy.CacheUtils;
import app.videocache.proxy.HttpProxyCacheServer;
import app.videocache.proxy.ProxyCacheConfig;
import app.videocache.proxy.ProxyLogger;
import app.videocache.proxy.cache.CacheKeyGenerator;
import app.videocache.proxy.cache.TotalSizeLruCache;
import app.videocache.proxy.headers.FileNameGenerator;
import app.videocache.proxy.storage.ConnectivityChecker;

import java.io.File;

/**
 * Holds one HttpProxyCacheServer for the whole app, built once in the static initializer when the
 * class is first used.
 */
public final class VideoCacheManager {
    public static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static HttpProxyCacheServer proxy;

    public static final class UrlKeyGenerator implements CacheKeyGenerator {
        @Override
        public String generate(String url) {
            Uri uri = Uri.parse(url);
            // The key is the MD5 of host plus path, so scheme and query string are ignored. Two
            // URLs that differ only in query parameters share one cache entry.
            String key = CacheUtils.computeMD5(uri.getHost() + uri.getPath());
            return key;
        }
    }

    static {
        Context appContext = BaseApplication.Companion.getContext();
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(appContext);
        String storageState = "";
        try {
            // If the state cannot be read, it stays empty and the internal cache directory is
            // used.
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {}
        File safeCacheDir;
        // Prefer the app's external cache directory, fall back to the internal one.
        if ("mounted".equals(storageState)) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            safeCacheDir = new File(new File(dataDir, appContext.getPackageName()), "cache");
            if (!safeCacheDir.exists() && !safeCacheDir.mkdirs()) {
                ProxyLogger.LOG.warn("Unable to create external cache directory");
                safeCacheDir = null;
            }
        } else {
            safeCacheDir = null;
        }
        if (safeCacheDir == null) {
            safeCacheDir = appContext.getCacheDir();
        }
        // This is the last fallback, reached only when getCacheDir() also returned null.
        if (safeCacheDir == null) {
            String cachePath = CommonHelpers.stringBuilderOf("/data/data/").append(appContext.getPackageName()).append("/cache/").toString();
            ProxyLogger.LOG.warn("Can't define system cache directory! '" + cachePath + "%s' will be used.");
            safeCacheDir = new File(cachePath);
        }
        File videoCacheDir = new File(safeCacheDir, "video-cache");
        new TotalSizeLruCache(536870912L);
        FileNameGenerator fileNameGenerator = new FileNameGenerator();
        // Total size limit for the video cache: 1073741824 bytes = 1024^3, i.e. 1 GiB.
        TotalSizeLruCache sizeStrategy = new TotalSizeLruCache(1073741824L);
        UrlKeyGenerator urlKeyGenerator = new UrlKeyGenerator();
        ProxyCacheConfig proxyConfig = new ProxyCacheConfig(
                videoCacheDir, urlKeyGenerator, sizeStrategy, connectivityChecker,
                fileNameGenerator);
        proxy = new HttpProxyCacheServer(proxyConfig, null);
    }
}
