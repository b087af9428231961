/*
 * Preloads fake avatar images for the matching queue into a local cache directory.
 * AvatarListHandler fills fakeAvatars and calls downloadNext several times. Each downloadNext call
 * claims one URL under lock and queues an AvatarDownloadTask on a cached thread pool. Each task
 * writes the image to a file and records it in downloadedFiles if the user has not changed. It
 * then calls downloadNext again, so every chain keeps pulling URLs until the list is exhausted.
 * All state is static and shared by the handlers and tasks.
 */
package app.meet.avatar;

import app.common.view.CommonHelpers;
import app.config.AppKeys;
import app.util.FileCache;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.friend.UserProfile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;
import okhttp3.OkHttpClient;

public final class AvatarPreloader {
    /**
     * loaded is set only by AvatarListHandler; loading is cleared by both the success and failure
     * handlers.
     */
    public static boolean loaded;
    public static boolean loading;
    /**
     * Index of the last URL handed out; it is checked and advanced only inside the lock in
     * downloadNext.
     */
    public static int downloadIndex;
    public static int downloadTotal;
    public static final KProperty<Object>[] delegatedProperties;

    // userId 偏好委托所用的属性引用
    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(AvatarPreloader.class, "userId", "getUserId()I", 0);
        delegatedProperties = properties;
    }

    public static final AvatarPreloader INSTANCE = new AvatarPreloader();
    /**
     * Stored user id under key FunMe_ME_USER_ID, defaulting to 0; read when a task is queued.
     */
    public static final PrefDelegate userIdDelegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    public static final Lazy apiDelegate = LazyKt.lazy(ApiLazyFactory.INSTANCE);
    public static ArrayList<String> fakeAvatars = new ArrayList<>();
    /**
     * Absolute File objects of finished downloads; the list is typed Object, so readers must cast.
     */
    public static ArrayList<Object> downloadedFiles = new ArrayList<>();
    /**
     * Position of the next downloaded avatar to show (AvatarRepeatListener cycles through them).
     */
    public static int avatarIndex;
    /**
     * A cached pool creates threads as needed, so all chains started by AvatarListHandler can
     * download at the same time.
     */
    public static ExecutorService downloadExecutor = Executors.newCachedThreadPool();
    /**
     * Makes the check-and-advance of downloadIndex atomic, so two concurrent calls never claim the
     * same URL.
     */
    public static final Object lock = new Object();

    /**
     * Queues a download for the next unclaimed URL, or returns doing nothing once the list is used
     * up; that empty return is how each download chain ends.
     */
    public final void downloadNext() {
        String avatarUrl = "";
        synchronized (lock) {
            // With 6 URLs, a claim succeeds only while downloadIndex is at most 4, which advances
            // it to at most 5, the last valid index.
            if (this.fakeAvatars.size() - 1 > this.downloadIndex) {
                int tempIndex = ++this.downloadIndex;
                String fakeAvatar = this.fakeAvatars.get(tempIndex);
                Intrinsics.checkNotNullExpressionValue(fakeAvatar, "fakeAvatar[downLoadIndex]");
                avatarUrl = fakeAvatar;
                // 以 "user-" 开头的相对路径需要加上前缀
                if (StringsKt.startsWith(avatarUrl, "user-", false)) {
                    avatarUrl = AppKeys.apiKey + avatarUrl;
                }
            }
        }
        // An empty avatarUrl means nothing was left to hand out, so no task is queued.
        if (!Intrinsics.areEqual(avatarUrl, "")) {
            // Replaces a shut-down pool, because a terminated executor would reject the task with
            // RejectedExecutionException.
            if (downloadExecutor.isShutdown()) {
                downloadExecutor = Executors.newCachedThreadPool();
            }
            // The user id is captured at queue time, so the task can notice a user switch that
            // happens during the download.
            downloadExecutor.execute(new AvatarDownloadTask(avatarUrl, ((Number) userIdDelegate.getValue(delegatedProperties[0])).intValue()));
        }
    }

    /**
     * Downloads one avatar URL synchronously on a pool thread into the cache directory, then
     * continues the chain.
     */
    public static final class AvatarDownloadTask implements Runnable {
        public String url;
        public int userId;

        @Override
        public final void run() {
            // Directory is FileCache.rootDir followed by the separator and "cache"; mkdirs is a
            // no-op if it already exists.
            String userCacheDir = CommonHelpers.appendToString(new StringBuilder().append(FileCache.rootDir), File.separator, "cache");
            new File(userCacheDir).mkdirs();
            long millis = System.currentTimeMillis();
            String url = this.url;
            // Takes the text after the last slash, or the whole string if there is none. For a URL
            // ending in /img/a.jpg at millis 1234, the file becomes 1234a.jpg, so repeated URLs
            // get distinct names.
            String urlTail = url.substring(StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false) + 1, url.length());
            Intrinsics.checkNotNullExpressionValue(urlTail, "this as java.lang.String…ing(startIndex, endIndex)");
            String fileName = millis + urlTail;
            File file = new File(userCacheDir, fileName);
            Request request = new Request.Builder().url(this.url).build();
            // A new OkHttpClient per task; execute blocks this pool thread until the response
            // arrives.
            Call call = new OkHttpClient().newCall(request);
            byte[] buffer = new byte[1048576];
            RealCall realCall = (RealCall) call;
            InputStream input = null;
            FileOutputStream output = null;
            try {
                // Any failure is printed and whatever was written is removed, so the checks
                // below skip it.
                Response response = realCall.execute();
                // A non-2xx status closes the response and throws, which lands in the catch that
                // deletes the file.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                Intrinsics.checkNotNull(body);
                input = body.byteStream();
                // The file is only created once a successful body is available.
                output = new FileOutputStream(file);
                while (true) {
                    int n = input.read(buffer);
                    if (n == -1) {
                        break;
                    }
                    output.write(buffer, 0, n);
                }
                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // When the uids differ, the downloaded file stays on disk but is not added to
            // downloadedFiles.
            int myId = this.userId;
            // 只有下载期间用户未切换时才保留文件
            if (myId == UserProfile.companion.getCurrentUser().getUid() && file.exists()) {
                ViewExtKt.logInfoTagged(this, "SpeedFakeAvatarUtil", "Download Success");
                AvatarPreloader preloader = AvatarPreloader.INSTANCE;
                File absoluteFile = file.getAbsoluteFile();
                Intrinsics.checkNotNullExpressionValue(absoluteFile, "file.absoluteFile");
                synchronized (preloader) {
                    AvatarPreloader.downloadedFiles.add(absoluteFile);
                }
            }
            // Runs after success or failure alike, so one failed download does not end its chain.
            AvatarPreloader.INSTANCE.downloadNext();
        }

        public AvatarDownloadTask(String url, int uid) {
            // Rejects a null URL before the task is queued.
            Intrinsics.checkNotNullParameter(url, "s");
            this.url = url;
            this.userId = uid;
        }
    }
}
