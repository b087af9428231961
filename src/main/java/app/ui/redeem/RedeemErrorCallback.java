/*
 * Error callback for the redeem request: it turns a failure code and message into a failed
 * RedeemListener result.
 */
package app.ui.redeem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RedeemErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final RedeemModel.RedeemListener listen;

    public RedeemErrorCallback(RedeemModel.RedeemListener listen) {
        super(2);
        this.listen = listen;
    }

    @Override
    public Unit invoke(Integer code, String s) {
        // A failure carries no record id, so 0 is passed in its place.
        this.listen.onRedeemResult(false, code, s, 0);
        return Unit.INSTANCE;
    }
}
