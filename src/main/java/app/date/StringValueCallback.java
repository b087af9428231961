/*
 * Hands a V2TIMValueCallback of String to the SDK's IMCallback base; the only added step is a
 * non-null check on the failure message before delegating.
 */
package app.date;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StringValueCallback extends IMCallback<String> {
    public StringValueCallback(V2TIMValueCallback<String> v2TIMValueCallback) {
        super(v2TIMValueCallback);
    }

    @Override
    public void fail(int code, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        super.fail(code, errorMessage);
    }

    @Override
    public void success(String result) {
        super.success(result);
    }
}
