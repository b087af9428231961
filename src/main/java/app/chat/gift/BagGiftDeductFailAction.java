/*
 * Handles a failed charge for a bag gift. It logs the code and reason, passes the negated quantity
 * for the record to BagManager.addGift, and then maps the server code to a status reported to the
 * optional GiftCallback.
 */
package app.chat.gift;

import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BagGiftDeductFailAction extends Lambda implements Function2 {
    public final int $recId;
    public final int $quantity;
    public final GiftManager.GiftCallback $onResult;

    public BagGiftDeductFailAction(int recId, int quantity, GiftManager.GiftCallback onResult) {
        super(2);
        this.$recId = recId;
        this.$quantity = quantity;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object inputArg, Object outputArg) {
        int input = ((Number) inputArg).intValue();
        String output = (String) outputArg;
        Intrinsics.checkNotNullParameter(output, "s");
        Logger2.Companion INSTANCE = Logger2.INSTANCE;
        CommonHelpers.logInfoFour("发送背包礼物失败 code", input, " 原因", output, "about_chat");
        // This runs before any callback, so the bag count is already adjusted when the caller
        // hears of the failure; with quantity 2 this calls addGift(recId, -2).
        BagManager.instance.addGift(this.$recId, -this.$quantity);
        // Code mapping: 8000 and 8001 both report status 2, 8905 reports 11, and any other code
        // reports 3; a null callback skips the report but not the bag change.
        if (input != 8000) {
            if (input != 8001) {
                if (input != 8905) {
                    GiftManager.GiftCallback onResult = this.$onResult;
                    if (onResult != null) {
                        RequestHelper.notifyCallback(onResult, 3, null, 0.0f, 4, null);
                    }
                } else {
                    GiftManager.GiftCallback onResult = this.$onResult;
                    if (onResult != null) {
                        RequestHelper.notifyCallback(onResult, 11, null, 0.0f, 4, null);
                    }
                }
            } else {
                GiftManager.GiftCallback onResult = this.$onResult;
                if (onResult != null) {
                    RequestHelper.notifyCallback(onResult, 2, null, 0.0f, 4, null);
                }
            }
        } else {
            GiftManager.GiftCallback onResult = this.$onResult;
            if (onResult != null) {
                RequestHelper.notifyCallback(onResult, 2, null, 0.0f, 4, null);
            }
        }
        return Unit.INSTANCE;
    }
}
