/*
 * Serves as the success callback of a gift-pack purchase. It clears the preloaded packs, refreshes
 * the bag, passes the negated amount to the wallet's addUsedAmount, adds the amount to
 * grossBalance, posts a NoticeMarker event, refreshes the wallet and finally reports result 0 to
 * onResult.
 */
package app.bag;

import app.obf.core.util.NoticeMarker;
import app.friend.Wallet;
import app.util.Logger2;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
    public final float $amount;
    public final Function1<Integer, Unit> $onResult;

    @Override
    public Object invoke(Object o) {
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse) o;
        Logger2.Companion.logInfo("about_gift", "\u8d2d\u4e70\u793c\u5305\u6210\u529f");
        // Emptying this shared list makes tryAutoShowGiftPack return false until
        // AutoShowPackLoader fills it again.
        GiftPackAutoShower.preLoadPacks.clear();
        BagManager.refresh$default(BagManager.INSTANCE, null, 1);
        Wallet.Companion walletCompanion = Wallet.Companion;
        walletCompanion.getInstance().addUsedAmount(-this.$amount);
        Wallet wallet = walletCompanion.getInstance();
        float amount = this.$amount;
        // The field is changed directly here, before the wallet refresh below runs.
        wallet.grossBalance += amount;
        org.greenrobot.eventbus.EventBus.getDefault().post(new NoticeMarker());
        Wallet.refreshWallet$default(walletCompanion.getInstance(), false, 1);
        $onResult.invoke(0);
        return Unit.INSTANCE;
    }

    public PurchaseSuccessHandler(float amount, Function1<? super Integer, Unit> onResult) {
        super(1);
        $amount = amount;
        $onResult = (Function1<Integer, Unit>) onResult;
    }
}
