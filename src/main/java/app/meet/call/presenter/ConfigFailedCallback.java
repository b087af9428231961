/*
 * Failure handler for fetchCallConfig. It ignores the error code, checks only that the message is
 * non-null, and passes null to the wrapped callback, so callers see a failed load as a null
 * config.
 */
package app.meet.call.presenter;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigFailedCallback extends Lambda implements Function2 {
    public final Function1<FunCallConfiggResponse, Unit> callback;

    public ConfigFailedCallback(Function1<? super FunCallConfiggResponse, Unit> callback) {
        super(2);
        this.callback = (Function1<FunCallConfiggResponse, Unit>) callback;
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "s");
        this.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
