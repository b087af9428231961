/*
 * Wraps a V2TIMCallback in the SDK's IMCallback base for untyped results, adding only a non-null
 * check on error messages before deferring to the base class.
 */
package app.date;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectCallback extends IMCallback<Object> {
    public ObjectCallback(V2TIMCallback v2TIMCallback) {
        super(v2TIMCallback);
    }

    @Override
    public void fail(int code, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        super.fail(code, errorMessage);
    }

    @Override
    public void success(Object result) {
        super.success(result);
    }
}
