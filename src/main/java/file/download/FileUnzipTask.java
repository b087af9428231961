/*
 * Runs off the main thread after a file download. It unzips files of type "1" into their unzip
 * path, then posts MainThreadSuccessTask to the main thread, which clears the flag and notifies
 * callbacks.
 */
package file.download;

import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.common.IMContext;
import com.tencent.imsdk.v2.V2TIMCallback;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileUnzipTask implements Runnable {

    public final FileMessage message;
    public final V2TIMCallback callback;

    public FileUnzipTask(FileMessage message, V2TIMCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Intrinsics.areEqual(message.getFileType(), "1")) { // 类型为 "1" 的文件解压到 unzipPath
            ChatHelperKt.unzip(message.getPath(), message.getUnzipPath());
        }
        // This is reached for any file type, because other types skip the unzip step and come
        // straight here.
        IMContext.getInstance().runOnMainThread(new MainThreadSuccessTask(message, callback));
    }
}
