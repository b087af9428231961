/*
 * Success callback for the redeem request: it reads the result flag of the deduct-assets response
 * and tells the RedeemListener whether the exchange went through.
 */
package app.ui.redeem;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RedeemSuccessCallback extends Lambda<Unit> implements Function1<LikeDeductAssettsResponse, Unit> {
    public final RedeemModel.RedeemListener listen;

    public RedeemSuccessCallback(RedeemModel.RedeemListener listen) {
        super(1);
        this.listen = listen;
    }

    @Override
    public Unit invoke(LikeDeductAssettsResponse likeDeductAssettsResponse) {
        // A null response produces no listener call at all, so the caller hears neither success
        // nor failure.
        if (likeDeductAssettsResponse != null) {
            RedeemModel.RedeemListener redeemListener = this.listen;
            Boolean result = likeDeductAssettsResponse.getResult();
            if (result.booleanValue()) {
                redeemListener.onRedeemResult(true, 0, "", likeDeductAssettsResponse.getGoodsRecordId());
            } else {
                // A rejected exchange is reported with code -1, an empty message and record id 0.
                redeemListener.onRedeemResult(false, -1, "", 0);
            }
        }
        return Unit.INSTANCE;
    }
}
