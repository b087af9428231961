/*
 * Applies a completed asset deduction for one dress on the client side. invoke posts a (0, dress
 * id as text) pair to the view model's pageTitleData. Then, depending on the captured currency, it
 * subtracts the captured amount from one field of the Wallet singleton and announces the change on
 * the default EventBus. The response argument is cast but not otherwise read.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.de.DecorationStoreViewModel;

import app.common.view.CommonHelpers;
import app.friend.Wallet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BalanceUpdateCallback extends Lambda implements Function1 {
    public final DecorationStoreViewModel viewModel;
    public final int dressId;
    public final String currency;
    public final float amount;

    public BalanceUpdateCallback(DecorationStoreViewModel viewModel, int dressId, String currency, float amount) {
        super(1);
        this.viewModel = viewModel;
        this.dressId = dressId;
        this.currency = currency;
        this.amount = amount;
    }

    @Override
    public Object invoke(Object responseObj) {
        LikeDeductAssettsResponse it = (LikeDeductAssettsResponse) responseObj;

        this.viewModel.pageTitleData.setValue(
                new Pair(Integer.valueOf(0), String.valueOf(this.dressId)));

        // 更新钱包余额
        if (Intrinsics.areEqual(this.currency, "diamond")) {
            Wallet wallet = Wallet.COMPANION.getInstance();
            wallet.grossBalance -= this.amount;
            CommonHelpers.notifyWalletChanged(org.greenrobot.eventbus.EventBus.getDefault());
        } else if (Intrinsics.areEqual(this.currency, "integral")) {
            Wallet wallet = Wallet.COMPANION.getInstance();
            // Integral purchases reduce frozenCoins rather than grossBalance, e.g. 50.0 minus 12.5
            // leaves 37.5.
            wallet.frozenCoins -= this.amount;
            CommonHelpers.notifyWalletChanged(org.greenrobot.eventbus.EventBus.getDefault());
        }

        return Unit.INSTANCE;
    }
}
