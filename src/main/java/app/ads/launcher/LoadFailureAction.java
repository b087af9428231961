/*
 * Wraps an AdLoadCallback as a zero-argument Kotlin function that calls onLoadFinished and returns
 * Unit. LaunchAdLoader passes it as the failure action, so a failed ad load still ends the wait.
 */
package app.ads.launcher;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadFailureAction extends Lambda implements Function0 {
    public final AdLoadCallback callback;

    @Override
    public Object invoke() {
        this.callback.onLoadFinished();
        return Unit.INSTANCE;
    }

    public LoadFailureAction(AdLoadCallback callback) {
        super(0);
        this.callback = callback;
    }
}
