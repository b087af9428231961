/*
 * Lets a V2TIMDownloadCallback stand where a plain V2TIMCallback is expected, handing each error
 * code, description and success on unchanged.
 */
package app.date;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCallbackForwarder implements V2TIMCallback {
    /**
     * A null value turns every call into a no-op.
     */
    public final V2TIMDownloadCallback downloadCallback;

    public DownloadCallbackForwarder(V2TIMDownloadCallback v2TIMDownloadCallback) {
        this.downloadCallback = v2TIMDownloadCallback;
    }

    @Override
    public void onError(int code, String desc) {
        // desc must be non-null, or this check throws first.
        Intrinsics.checkNotNullParameter(desc, "desc");
        V2TIMCallback v2TIMCallback = this.downloadCallback;
        if (v2TIMCallback == null) {
            return;
        }
        v2TIMCallback.onError(code, desc);
    }

    @Override
    public void onSuccess() {
        V2TIMCallback v2TIMCallback = this.downloadCallback;
        if (v2TIMCallback == null) {
            return;
        }
        v2TIMCallback.onSuccess();
    }
}
