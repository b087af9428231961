/*
 * Handles a failed coin charge for a gift. It logs the code and reason, passes the negated price
 * to the wallet's spent-coin total, and then reports a status chosen from the server code to the
 * optional GiftCallback.
 */
package app.chat.gift;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.Wallet;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftDeductFailAction extends Lambda implements Function2 {
    public final GiftManager.GiftCallback $callback;
    public final float $price;

    public GiftDeductFailAction(float price, GiftManager.GiftCallback callback) {
        super(2);
        this.$price = price;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object inputArg, Object outputArg) {
        int input = ((Number) inputArg).intValue();
        String output = (String) outputArg;
        Intrinsics.checkNotNullParameter(output, "s");
        Logger2.Companion INSTANCE = Logger2.INSTANCE;
        CommonHelpers.logInfoFour("\u6263\u8d39\u5931\u8d25 code", input, " \u539f\u56e0", output, "about_chat");
        // Runs before any callback, so the spent total is updated first; for a price of 30 this
        // calls addSpentCoins(-30f).
        Wallet.COMPANION.getInstance().addSpentCoins(-this.$price);
        // 8000 and 8001 report status 2 directly through onResult with the price, so in the
        // example above the listener sees 30; 8905 reports 11 and any other code reports 3, both
        // through RequestHelper with price 0.
        if (input != 8000) {
            if (input != 8001) {
                if (input != 8905) {
                    GiftManager.GiftCallback giftCallback = this.$callback;
                    if (giftCallback != null) {
                        RequestHelper.notifyCallback(giftCallback, 3, null, 0.0f, 4, null);
                    }
                } else {
                    GiftManager.GiftCallback giftCallback = this.$callback;
                    if (giftCallback != null) {
                        RequestHelper.notifyCallback(giftCallback, 11, null, 0.0f, 4, null);
                    }
                }
            } else {
                GiftManager.GiftCallback giftCallback = this.$callback;
                if (giftCallback != null) {
                    giftCallback.onResult(2, null, this.$price);
                }
            }
        } else {
            GiftManager.GiftCallback giftCallback = this.$callback;
            if (giftCallback != null) {
                giftCallback.onResult(2, null, this.$price);
            }
        }
        return Unit.INSTANCE;
    }
}
