/*
 * Puts a V2TIMValueCallback of DownloadProgressInfo behind the SDK's IMCallback base, checking
 * failure messages for null and passing fail and success straight through.
 */
package app.date;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.DownloadProgressInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressInfoValueCallback extends IMCallback<DownloadProgressInfo> {
    public ProgressInfoValueCallback(V2TIMValueCallback<DownloadProgressInfo> v2TIMValueCallback) {
        super(v2TIMValueCallback);
    }

    @Override
    public void fail(int code, String errorMessage) {
        // Throws on a null errorMessage before the base class runs.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        super.fail(code, errorMessage);
    }

    @Override
    public void success(DownloadProgressInfo downloadProgressInfo) {
        super.success(downloadProgressInfo);
    }
}
