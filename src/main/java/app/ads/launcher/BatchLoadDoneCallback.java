package app.ads.launcher;

import i.u.oo.f_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards the end of a batch load to the caller held strongly.
 */
public final class BatchLoadDoneCallback extends f_2 implements Function0<Unit> {
    public final AdLoadCallback callback;

    public BatchLoadDoneCallback(AdLoadCallback callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        this.callback.onLoadFinished();
        return Unit.INSTANCE;
    }
}
