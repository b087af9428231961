/*
 * Failure handler for the empty-path saveCallConfig in uploadVideo. It drops the error code and
 * message after a non-null check on the message, and reports false with an empty string to the
 * wrapped callback.
 */
package app.meet.call.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadFailureCallback extends Lambda implements Function2 {
    public final Function2<Boolean, String, Unit> callback;

    public UploadFailureCallback(Function2<? super Boolean, ? super String, Unit> callback) {
        super(2);
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "s");
        this.callback.invoke(Boolean.FALSE, "");
        return Unit.INSTANCE;
    }
}
