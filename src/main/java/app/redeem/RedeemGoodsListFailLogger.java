/*
 * Logs a failed fetch of the redeemable goods list. The shared INSTANCE takes a numeric code and a
 * non-null message and writes both under the user_info tag through CommonHelpers.logInfoConcat,
 * returning Unit.
 */
package app.redeem;

import app.common.view.CommonHelpers;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RedeemGoodsListFailLogger extends Lambda implements Function2 {
    public static final RedeemGoodsListFailLogger INSTANCE = new RedeemGoodsListFailLogger();

    public RedeemGoodsListFailLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
        // A code that is not a Number throws ClassCastException here, before the message is
        // checked.
        int intValue = ((Number) code).intValue();
        String message = (String) msg;
        Intrinsics.checkNotNullParameter(message, "s");
        Logger2.LogPrinter logger = Logger2.companion;
        CommonHelpers.logInfoConcat("拉取可兑换的商品列表失败 ", intValue, ' ', message, "user_info");
        return Unit.INSTANCE;
    }
}
