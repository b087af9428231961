/*
 * Holds one shared HttpProxyCacheServer, built when the class is first loaded. The static
 * initializer picks a cache directory in three steps. It uses the external
 * Android/data/<package>/cache folder when storage is mounted and the folder exists or can be
 * made. Otherwise it uses the context's cache directory, and failing that a fixed
 * /data/data/<package>/cache/ path. Videos go in a video-cache subfolder capped at 1073741824
 * bytes, which is 1024 × 1024 × 1024, or 1 GiB.
 */
package app.video;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import android.util.Log;

import app.common.view.CommonHelpers;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public final class VideoCacheManager {
    public static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static HttpProxyCacheServer proxy;

    /**
     * Cache file names are the MD5 of host plus path, so scheme and query string are ignored. Two
     * URLs that differ only by ?t=1 and ?t=2 share one cached file.
     */
    public static final class UrlKeyGenerator implements FileNameGenerator {
        @Override
        public String generate(String url) {
            Uri uri = Uri.parse(url);
            String key = ProxyCacheUtils.computeMD5(uri.getHost() + uri.getPath());
            return key;
        }
    }

    static {
        Context appContext = BaseApplication.Companion.getContext();
        String storageState = "";
        // If getExternalStorageState throws a NullPointerException, the state stays empty and is
        // treated as not mounted.
        try {
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {}
        File safeCacheDir;
        // Prefer the app's external cache directory, fall back to the internal one.
        if ("mounted".equals(storageState)) {
            File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            safeCacheDir = new File(new File(dataDir, appContext.getPackageName()), "cache");
            if (!safeCacheDir.exists() && !safeCacheDir.mkdirs()) {
                Log.w("ProxyCache", "Unable to create external cache directory");
                safeCacheDir = null;
            }
        } else {
            safeCacheDir = null;
        }
        if (safeCacheDir == null) {
            safeCacheDir = appContext.getCacheDir();
        }
        if (safeCacheDir == null) {
            String cachePath = CommonHelpers.stringBuilderOf("/data/data/").append(appContext.getPackageName()).append("/cache/").toString();
            Log.w("ProxyCache", "Can't define system cache directory! '" + cachePath + "%s' will be used.");
            safeCacheDir = new File(cachePath);
        }
        File videoCacheDir = new File(safeCacheDir, "video-cache");
        UrlKeyGenerator urlKeyGenerator = new UrlKeyGenerator();
        proxy = new HttpProxyCacheServer.Builder(appContext).cacheDirectory(videoCacheDir)
                .fileNameGenerator(urlKeyGenerator).maxCacheSize(1073741824L).build();
    }
}
