/*
 * A one-argument function matching the Function1<Boolean, Unit> shape that StatisticUploadCallback
 * expects. It logs an info line when the result is true and does nothing when it is false.
 */
package app.statistics.upload;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UploadSuccessListener extends Lambda<Unit> implements Function1<Boolean,Unit> {
    /**
     * The class holds no state, so this single shared instance can be passed wherever a callback
     * is needed.
     */
    public static final UploadSuccessListener INSTANCE = new UploadSuccessListener();
    public UploadSuccessListener() {
        // The argument 1 declares an arity of one, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(Boolean success) {
        if (success) {
            ViewExtKt.logInfoTagged(StatisticUploader.Companion, "Statistic", "upload success code = 200");
        }
        return Unit.INSTANCE;
    }
}
