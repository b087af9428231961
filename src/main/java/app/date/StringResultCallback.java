/*
 * Connects a V2TIMValueCallback of String to the SDK's IMCallback base, rejecting a null failure
 * message and otherwise leaving both outcomes to the base class.
 */
package app.date;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StringResultCallback extends IMCallback<String> {
    public StringResultCallback(V2TIMValueCallback<String> v2TIMValueCallback) {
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
