/*
 * Relays the IM SDK's download result for a sound message to the caller's callback and clears the
 * message's downloading flag after success or error. Progress is ignored.
 */
package file.download;

import com.melvalia.xmeet.im.message.bean.SoundMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;

public final class SoundDownloadCallback implements V2TIMDownloadCallback {

    public final  V2TIMCallback callback;
    public final  SoundMessage message;

    public SoundDownloadCallback(V2TIMCallback callback, SoundMessage message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        // The callback runs before the flag is cleared, so it still sees the message as
        // downloading.
        callback.onSuccess();
        message.setDownloading(false);
    }

    @Override
    public void onError(int code, String desc) {
        callback.onError(code,desc);
        message.setDownloading(false);
    }

    @Override
    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

    }
}
