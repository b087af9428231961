/*
 * Receives the IM SDK's download result for a file message. Success is passed to a background
 * FileUnzipTask, which finishes on the main thread; an error goes straight to the caller's
 * callback and clears the message's downloading flag.
 */
package file.download;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;

import kotlin.jvm.internal.Intrinsics;

public final class FileDownloadCallback implements V2TIMDownloadCallback {

    public final FileMessage message;
    public final V2TIMCallback callback;

    public FileDownloadCallback(FileMessage message, V2TIMCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The downloading flag stays set here and is cleared only when MainThreadSuccessTask runs,
        // after any unzip.
        new Thread(new FileUnzipTask(message, callback)).start();
    }

    @Override
    public void onError(int code, String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        V2TIMCallback v2TIMCallback = callback;
        if (v2TIMCallback != null) {
            v2TIMCallback.onError(code, desc);
        }
        message.setDownloading(false);
    }

    @Override
    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

    }
}
