/*
 * Success callback for claiming the newbie task reward. Its argument is ignored. It logs the claim
 * under the user_info tag and notifies the task manager singleton, then refreshes the wallet and
 * reloads bag props through their default helpers.
 */
package app.friend;

import app.bag.BagManager;
import app.core.main.util.base.AppLog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewbieRewardClaimedFunction extends Lambda implements Function1 {
    public static final NewbieRewardClaimedFunction instance = new NewbieRewardClaimedFunction();

    public NewbieRewardClaimedFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppLog.LogPrinter printer = AppLog.Companion;
        AppLog.LogPrinter.logInfo("user_info", "领取新手任务奖励成功");
        MeTaskManager.Companion.getInstance().notifyComplete();
        Wallet.refreshWallet$default(Wallet.Companion.getInstance(), false, 1);
        BagManager.loadProps$default(BagManager.instance, null, null, 3);
        return Unit.INSTANCE;
    }
}
