/*
 * Stateless one-argument callback shared through INSTANCE. Given a LikeDeductAssettsResponse, it
 * logs a fixed "user_info" line and then asks the shared Wallet instance to refresh. It never
 * reads the response, so a null argument behaves the same as any other.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import app.friend.Wallet;
import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeductSuccessCallback extends Lambda<Unit> implements Function1<LikeDeductAssettsResponse, Unit> {
    public static final DeductSuccessCallback INSTANCE = new DeductSuccessCallback();

    public DeductSuccessCallback() {
        super(1);
    }

    @Override
    public Unit invoke(LikeDeductAssettsResponse likeDeductAssettsResponse) {
        Logger2.Companion.logInfo("user_info", "开始扣费和上报成功");
        Wallet.refreshWallet$default(Wallet.Companion.getInstance(), false, 1);
        return Unit.INSTANCE;
    }
}
