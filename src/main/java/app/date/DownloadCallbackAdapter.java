/*
 * Adapts a V2TIMDownloadCallback to the plain V2TIMCallback interface, passing errors and success
 * straight through to it.
 */
package app.date;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * 把结果转发给下载回调
 */
public final class DownloadCallbackAdapter implements V2TIMCallback {
    /**
     * May be null; then both outcomes are silently dropped.
     */
    public final V2TIMDownloadCallback downloadCallback;

    public DownloadCallbackAdapter(V2TIMDownloadCallback v2TIMDownloadCallback) {
        this.downloadCallback = v2TIMDownloadCallback;
    }

    @Override
    public void onError(int code, String desc) {
        // A null description throws here, before the wrapped callback is reached.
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
