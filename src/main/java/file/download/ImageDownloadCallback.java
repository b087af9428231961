/*
 * Reports the IM SDK's download result for one image element of an ImageMessage to the caller's
 * callback. The message's downloading flag is cleared after success or after an error.
 */
package file.download;

import com.melvalia.xmeet.im.message.bean.ImageMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDownloadCallback implements V2TIMDownloadCallback {

    public final ImageMessage.ImageElem elem;
    public final V2TIMCallback callback;
    public final ImageMessage message;

    public ImageDownloadCallback(ImageMessage.ImageElem elem, V2TIMCallback callback, ImageMessage message) {
        this.elem = elem;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
        message.setDownloading(false);
    }

    @Override
    public void onError(int code, String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        // A failed download marks the element illegal before the callback runs, so the callback
        // already sees that state.
        elem.setIllegal(true);
        callback.onError(code, desc);
        message.setDownloading(false);
    }

    @Override
    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
        // Progress is ignored beyond the null check.
        Intrinsics.checkNotNullParameter(progressInfo, "progressInfo");
    }
}
