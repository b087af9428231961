/*
 * Success handler for fetchCallConfig. It casts the received object to FunCallConfiggResponse and
 * forwards it unchanged to the wrapped callback; an object of another type would fail the cast.
 */
package app.meet.call.presenter;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigLoadedCallback extends Lambda implements Function1 {
    public final Function1<FunCallConfiggResponse, Unit> callback;

    public ConfigLoadedCallback(Function1<? super FunCallConfiggResponse, Unit> callback) {
        super(1);
        this.callback = (Function1<FunCallConfiggResponse, Unit>) callback;
    }

    @Override
    public Object invoke(Object config) {
        this.callback.invoke((FunCallConfiggResponse) config);
        return Unit.INSTANCE;
    }
}
