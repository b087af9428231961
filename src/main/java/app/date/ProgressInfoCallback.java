/*
 * Binds the SDK's IMCallback base to DownloadProgressInfo results for a V2TIMValueCallback; both
 * outcomes are handed unchanged to the base class.
 */
package app.date;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.DownloadProgressInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressInfoCallback extends IMCallback<DownloadProgressInfo> {
    public ProgressInfoCallback(V2TIMValueCallback<DownloadProgressInfo> v2TIMValueCallback) {
        super(v2TIMValueCallback);
    }

    @Override
    public void fail(int code, String errorMessage) {
        // A null errorMessage throws here instead of reaching the base class.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        super.fail(code, errorMessage);
    }

    @Override
    public void success(DownloadProgressInfo downloadProgressInfo) {
        super.success(downloadProgressInfo);
    }
}
