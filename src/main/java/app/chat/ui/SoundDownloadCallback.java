/*
 * Receives the download URL for a voice message and releases one permit on the shared semaphore
 * however the request ends, letting the thread waiting in MessageElementConverter continue.
 */
package app.chat.ui;

import com.melvalia.xmeet.bean.SoundContent;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.concurrent.Semaphore;

public final class SoundDownloadCallback implements V2TIMValueCallback<String> {
    public final Semaphore semaphore;
    public final SoundContent content;

    public SoundDownloadCallback(Semaphore semaphore, SoundContent content) {
        this.semaphore = semaphore;
        this.content = content;
    }

    @Override
    public void onError(int code, String msg) {
        this.semaphore.release();
    }

    @Override
    public void onSuccess(String url) {
        CharSequence charSequence = url;
        boolean isEmpty = false;
        // A null or empty URL is ignored, so the sound content keeps whatever url it had.
        if (charSequence == null || charSequence.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            this.content.setUrl(url);
        }
        this.semaphore.release();
    }
}
