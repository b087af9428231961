/*
 * Finishes a successful file download on the main thread. It clears the downloading flag, tells
 * the caller's callback, then calls every callback in FileDownloader.pendingCallbacks.
 */
package file.download;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

public final class MainThreadSuccessTask implements Runnable {

    public final FileMessage message;
    public final V2TIMCallback callback;

    public MainThreadSuccessTask(FileMessage message, V2TIMCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag is cleared first, so every callback below already sees the message as not
        // downloading.
        message.setDownloading(false);
        V2TIMCallback v2TIMCallback = callback;
        if (v2TIMCallback != null) {
            v2TIMCallback.onSuccess();
        }
        // 通知其他已登记的回调下载完成
        for (V2TIMCallback pendingCallback : FileDownloader.pendingCallbacks) {
            pendingCallback.onSuccess();
        }
    }
}
