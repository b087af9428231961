/*
 * Applies a wallet response to the shared Wallet, then logs the result and syncs the bag. From the
 * response it takes the expiry of the first "boost_card" in-use item, the "diamond" and "integral"
 * balances, the day's voice and video integral, and the dollars spent. It then flags the one-time
 * offer when diamonds reach 10, passes the response items (or an empty list) to BagManager, and
 * posts a balance-changed notice. A null response skips the wallet update, but the logging, offer
 * check and bag sync still run on the existing values.
 */
package app.friend;

import app.bag.BagManager;
import app.common.view.CommonHelpers;
import app.pay.BuyController;
import app.util.Logger2;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.FunProops;
import com.melvalia.xmeet.bean.LikeInUseeItem;
import com.melvalia.xmeet.bean.MeetWalletResponse;
import com.melvalia.xmeet.bean.MeetWallet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletUpdateHandler extends Lambda<Unit> implements Function1<MeetWalletResponse, Unit> {
    public final boolean refresh;
    public final Wallet store;

    public WalletUpdateHandler(Wallet wallet, boolean refresh) {
        super(1);
        this.store = wallet;
        this.refresh = refresh;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(MeetWalletResponse meetWalletResponse) {
        if (meetWalletResponse != null) {
            Wallet wallet = this.store;
            ArrayList<LikeInUseeItem> inUseItems = meetWalletResponse.getInUseItems();
            if (inUseItems != null) {
                Iterator<LikeInUseeItem> it = inUseItems.iterator();
                // The loop stops at the first boost_card item and ignores any later ones. Without
                // one, the boost time is left unchanged.
                while (true) {
                    if (it.hasNext()) {
                        LikeInUseeItem next = it.next();
                        if (Intrinsics.areEqual(next.getCode(), "boost_card")) {
                            ViewExtKt.logInfo(wallet, CommonHelpers.newBuilderString("服务器获取到Boost时间").append(next.getExpireTimestamp()).toString());
                            BagManager bagManager = BagManager.INSTANCE;
                            long expireTimestamp = next.getExpireTimestamp();
                            Objects.requireNonNull(bagManager);
                            // The stored preference and the posted value both receive the same
                            // expiry timestamp.
                            BagManager.boostTimePref.setValue(BagManager.PROPERTIES[1], expireTimestamp);
                            BagManager.boostTimeFlow.postValue(next.getExpireTimestamp());
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            meetWalletResponse.getWallet();
            Objects.requireNonNull(wallet);
            // Both balances are zeroed first, so a currency missing from the response reads as 0
            // instead of keeping its old value. For example, a list with only "diamond" 25 leaves
            // frozenCoins at 0.
            wallet.grossBalance = 0.0f;
            wallet.frozenCoins = 0.0f;
            ArrayList<MeetWallet> balances = meetWalletResponse.getWallet();
            if (balances != null) {
                for (MeetWallet meetWallet : balances) {
                    Intrinsics.checkNotNullExpressionValue(meetWallet, "wallet");
                    // If the list holds the same code twice, the later entry wins.
                    if (Intrinsics.areEqual(meetWallet.getCode(), "diamond")) {
                        wallet.grossBalance = meetWallet.getBalance();
                    }
                    if (Intrinsics.areEqual(meetWallet.getCode(), "integral")) {
                        wallet.frozenCoins = meetWallet.getBalance();
                        meetWallet.getCharge();
                    }
                }
            }
            meetWalletResponse.getGift();
            meetWalletResponse.getToday_integral();
            // The wallet fields are filled as follows: reserve gets the voice integral,
            // bonusBalance gets the video integral, and withdrawable gets the dollars spent.
            wallet.reserve = meetWalletResponse.getTodayVoiceIntegral();
            wallet.bonusBalance = meetWalletResponse.getTodayVideoIntegral();
            wallet.withdrawable = meetWalletResponse.getSpentDollar();
        }
        Logger2.companion.logInfo("user_info", CommonHelpers.newBuilderString("更新钱包成功 当前钻石").append(this.store.grossBalance).append("  当前积分").append(this.store.frozenCoins).append("  语音聊天获得积分").append(this.store.reserve).append("  视频聊天获得积分").append(this.store.bonusBalance).append(" 礼物发送中预冻结").append(this.store.spentCoins).append(" 预减话").append(this.store.points).append("预减分钟").append(this.store.pendingCount).append('|').append(this.store.lockedCount).append("累计花费多少美元 ").append(this.store.withdrawable).toString());
        // This compares the balance as just set: 10.0 diamonds sets the flag, and 9.5 does not.
        // This code only ever sets the flag to true.
        if (this.store.grossBalance >= 10.0f) {
            BuyController buyController = BuyController.INSTANCE;
            Objects.requireNonNull(buyController);
            BuyController.oneTimeOfferMoreThan10.setValue(BuyController.PROPERTIES[12], Boolean.TRUE);
        }
        BagManager bagManager = BagManager.INSTANCE;
        ArrayList<FunProops> items;
        // A null response or a null item list syncs an empty list instead.
        if (meetWalletResponse == null || (items = meetWalletResponse.getItem()) == null) {
            items = new ArrayList<>();
        }
        BagManager.syncProps$default(bagManager, items, null, 2);
        CommonHelpers.notifyBalanceChanged(org.greenrobot.eventbus.EventBus.getDefault());
        return Unit.INSTANCE;
    }
}
