/*
 * Background loop for VideoPreDownloader that sets its thread priority to 11. It then blocks on
 * the owner's queue with takeFirst and downloads each queued string in turn. An interrupt logs an
 * error and ends the loop, and any unchecked exception from download also ends it.
 */
package app.video;

import android.os.Process;

import app.util.Logger2;

public final class DownloadWorker implements Runnable {
    public final VideoPreDownloader owner;

    public DownloadWorker(VideoPreDownloader videoPreDownloader) {
        this.owner = videoPreDownloader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoPreDownloader owner = this.owner;
        Process.setThreadPriority(11);
        while (true) {
            try {
                String strTakeFirst = owner.downloadQueue.takeFirst();
                owner.download(strTakeFirst);
            } catch (InterruptedException unused) {
                Logger2.LogPrinter logPrinter = Logger2.companion;
                Logger2.LogPrinter.logError("PreDownload", "线程中断");
                return;
            }
        }
    }
}
