/*
 * Unzips a downloaded decoration zip into cacheDir under the MD5 of its resource URL, deletes the
 * zip, and posts onFinish to the main thread.
 */
package decoration.ui;

import app.core.base.util.common.crypto.Md5Util;
import app.chat.callback.ChatHelperKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 下载完成后解压 zip 到缓存目录
 */
public final class UnzipTask extends Lambda<Unit> implements Function0<Unit> {
    public final String resourceUrl;
    public final File zipFile;
    public final Function0<Unit> onFinish;

    public UnzipTask(String resourceUrl, File cacheFile, Function0<Unit> onFinish) {
        super(0);
        this.resourceUrl = resourceUrl;
        this.zipFile = cacheFile;
        this.onFinish = onFinish;
    }

    @Override
    public Unit invoke() {
        String md5Code = Md5Util.md5(resourceUrl);
        File cacheFile = new File(DecorationCache.cacheDir, md5Code);
        ChatHelperKt.unzip(zipFile.getAbsolutePath(), cacheFile.getAbsolutePath());
        zipFile.delete();
        // Posting keeps onFinish off whatever thread invoked this task and ran the unzip.
        DecorationCache.mainHandler.post(new RunOnFinishRunnable(onFinish));
        return Unit.INSTANCE;
    }
}
