/*
 * Failure handler for the saveCallConfig that stores an uploaded video URL. It drops the code and
 * message after a non-null check on the message, and gives the wrapped callback false with an
 * empty string, not the URL.
 */
package app.meet.call.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrlFailureCallback extends Lambda implements Function2 {
    public final Function2<Boolean, String, Unit> callback;

    public UrlFailureCallback(Function2<? super Boolean, ? super String, Unit> callback) {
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
