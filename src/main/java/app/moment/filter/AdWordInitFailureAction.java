/*
 * Failure callback for the ad-word load. It needs a Number code and a non-null String message, or
 * the call throws. It then logs a fixed failure line under the ad_word tag and leaves AdWordCache
 * unchanged.
 */
package app.moment.filter;

import app.util.LogPrinter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdWordInitFailureAction extends Lambda implements Function2 {

    public static final AdWordInitFailureAction INSTANCE = new AdWordInitFailureAction();

    public AdWordInitFailureAction() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object s) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) s, "s");
        LogPrinter.Companion.logInfo("ad_word", "广告词初始化失败");
        return Unit.INSTANCE;
    }
}
