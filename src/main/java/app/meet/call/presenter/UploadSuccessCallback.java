/*
 * Success handler for the empty-path saveCallConfig in uploadVideo. It ignores the response and
 * gives the wrapped callback true with an empty string, since no video URL was saved.
 */
package app.meet.call.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UploadSuccessCallback extends Lambda implements Function1 {
    public final Function2<Boolean, String, Unit> callback;

    public UploadSuccessCallback(Function2<? super Boolean, ? super String, Unit> callback) {
        super(1);
        this.callback = (Function2<Boolean, String, Unit>) callback;
    }

    @Override
    public Object invoke(Object response) {
        this.callback.invoke(Boolean.TRUE, "");
        return Unit.INSTANCE;
    }
}
