package app.ads.launcher;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Failure path of loadAds. It ends the load on the caller directly, not through callbackRef.
 */
public final class LoadFailureAction extends f_2 implements Function0 {
    public final AdLoadCallback callback;

    @Override
    public Object invoke() {
        this.callback.onLoadFinished();
        return Unit.o;
    }

    public LoadFailureAction(AdLoadCallback callback) {
        super(0);
        this.callback = callback;
    }
}
