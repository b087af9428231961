/*
 * Zero-argument Kotlin function that calls onLoadFinished on the callback it holds. BatchAdLoader
 * passes it to InAppAdManager.loadAds as the completion hook.
 */
package app.ads.launcher;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BatchLoadDoneCallback extends Lambda<Unit> implements Function0<Unit> {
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
