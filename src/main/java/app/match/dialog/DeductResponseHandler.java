/*
 * Kotlin callback that runs with the deduction response. It logs the success and asks the Wallet
 * singleton to refresh, so the shown balance reflects the charge. It keeps no state, so one shared
 * instance serves every request.
 */
package app.match.dialog;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import app.friend.Wallet;
import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeductResponseHandler implements Function1 {
    public static final DeductResponseHandler instance = new DeductResponseHandler();

    @Override
    public Object invoke(Object result) {
        // The cast throws ClassCastException if the request helper passes any other type.
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse)result;
        Logger2.LogPrinter printer = Logger2.companion;
        Logger2.LogPrinter.logInfo("xx", "男性扣钻石成功");
        Wallet.refreshWallet$default(Wallet.COMPANION.getInstance(), false, 1);
        // Returns Unit because Kotlin Function1 callers expect a return value.
        return Unit.INSTANCE;
    }
}
