/*
 * Success handler for the saveCallConfig that stores an uploaded video URL. It keeps that URL from
 * construction and passes true with it to the wrapped callback, ignoring the response object.
 */
package app.meet.call.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UrlSavedCallback extends Lambda implements Function1 {
    public final Function2<Boolean, String, Unit> callback;

    public final String url;

    public UrlSavedCallback(Function2<? super Boolean, ? super String, Unit> callback, String url) {
        super(1);
        this.callback = (Function2<Boolean, String, Unit>) callback;
        this.url = url;
    }

    @Override
    public Object invoke(Object response) {
        this.callback.invoke(Boolean.TRUE, this.url);
        return Unit.INSTANCE;
    }
}
