/*
 * Zero-argument Kotlin function run after a download: it logs the target path, then moves the
 * temporary file onto the target and returns Unit.
 */
package app.ads.launcher;

import app.util.Logger2;

import kotlin.jvm.internal.Lambda;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadCompleteAction extends Lambda<Unit> implements Function0<Unit> {
    public final File target;
    public final File tempFile;

    public DownloadCompleteAction(File file, File file2) {
        super(0);
        this.target = file;
        this.tempFile = file2;
    }

    @Override
    public Unit invoke() {
        Logger2.LogPrinter.log("Launcher_AD", this.target.getAbsolutePath() + " 下载成功，开始展示");
        // getCachedAdFile can only find the ad once this rename puts it under its final name. The
        // boolean result of renameTo is not used.
        this.tempFile.renameTo(this.target);
        return Unit.INSTANCE;
    }
}
