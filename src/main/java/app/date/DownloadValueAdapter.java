/*
 * Adapts a V2TIMDownloadCallback to a V2TIMValueCallback of DownloadProgressInfo, so that only the
 * error outcome of a request reaches it.
 */
package app.date;

import com.tencent.imsdk.message.DownloadProgressInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * 把错误转发给下载回调
 */
public final class DownloadValueAdapter implements V2TIMValueCallback<DownloadProgressInfo> {
    public final V2TIMDownloadCallback downloadCallback;

    public DownloadValueAdapter(V2TIMDownloadCallback v2TIMDownloadCallback) {
        this.downloadCallback = v2TIMDownloadCallback;
    }

    @Override
    public void onError(int code, String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        // With no wrapped callback, the error is ignored.
        V2TIMCallback v2TIMCallback = this.downloadCallback;
        if (v2TIMCallback == null) {
            return;
        }
        v2TIMCallback.onError(code, desc);
    }

    /**
     * The progress value is discarded and the wrapped callback's onSuccess is never called, so it
     * only ever learns of failures.
     */
    @Override
    public void onSuccess(DownloadProgressInfo downloadProgressInfo) {
        // 进度信息不做转发
    }
}
