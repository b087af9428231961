/*
 * Failure callback for the server sync of match counts; it logs the numeric code under the
 * matchActionCount tag and returns Unit.
 */
package app.activity;

import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncFailureHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final SyncFailureHandler INSTANCE = new SyncFailureHandler();

    public SyncFailureHandler() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer code, String message) {
        // Unboxes through Number, so a null code throws NullPointerException.
        int intValue = ((Number) code).intValue();
        ViewExtKt.logInfoTagged(MatchConfig.INSTANCE, "matchActionCount", "同步服务器次数失败,code:" + intValue);
        return Unit.INSTANCE;
    }
}
