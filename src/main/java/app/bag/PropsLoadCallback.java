/*
 * Success handler for the wallet request in BagManager.loadProps. It logs how many items arrived,
 * their details and the reserved gifts, then replaces BagManager.props with the response items,
 * using an empty list when there are none. When the trial-user preference is set, it moves trial
 * cards to expired, then runs the optional callback and posts a bag update event.
 */
package app.bag;

import com.melvalia.xmeet.bean.FunProops;
import com.melvalia.xmeet.bean.MeetWalletResponse;

import app.util.Logger2;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PropsLoadCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public PropsLoadCallback(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override
    public Object invoke(Object object) {
        MeetWalletResponse walletResponse = (MeetWalletResponse) object;
        Logger2.LogPrinter logPrinter = Logger2.companion;
        StringBuilder builder = CommonHelpers.newBuilder("初始化和更新，拉背包道具 成功 背包道具总类数量：");
        ArrayList<FunProops> items;
        int size;
        if (walletResponse != null && (items = walletResponse.getItem()) != null) {
            size = items.size();
        } else {
            size = 0;
        }
        StringBuilder message = builder.append(size).append(" 道具详情：")
                .append(walletResponse != null ? walletResponse.getItem() : null).append(" 聊天卡预扣：");
        CommonHelpers.appendListAndLog(BagManager.reservedGifts, message, "about_gift");
        // A null response keeps the old props; the callback and the update event still happen.
        if (walletResponse != null) {
            BagManager.props.clear();
            ArrayList props = BagManager.props;
            ArrayList<FunProops> item = walletResponse.getItem();
            props.addAll(item == null ? new ArrayList() : item);
            // Runs after the refill so that the freshly loaded vip_trial_card entries are the ones
            // expired.
            if ((Boolean) BagManager.trialUserPref.getValue(BagManager.PROPERTIES[0])) {
                BagManager.INSTANCE.expireTrialCard();
            }
        }
        Function0<Unit> $callback = this.callback;
        if ($callback != null) {
            $callback.invoke();
        }
        // Posted after the caller's callback has run.
        CommonHelpers.postBagUpdate(org.greenrobot.eventbus.EventBus.getDefault());
        return Unit.INSTANCE;
    }
}
