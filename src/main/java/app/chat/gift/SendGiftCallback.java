/*
 * Receives the outcome of sending a gift message. On success, unless the gift type is 6, it
 * fetches the receiver's profile with BroadcastPriceCallback attached, reports gift task 5 and
 * queues a DelayedTaskRunnable. It then adjusts and refreshes Wallet, posts EventBus markers, may
 * save a recommended gift, and notifies the caller's callback with status 1. On failure it adjusts
 * spent coins and notifies status 9 for code 10007, and status 3 otherwise.
 */
package app.chat.gift;

import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.chat.util.RecommendGiftMgr;
import app.common.view.CommonHelpers;
import app.friend.DelayedTaskRunnable;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.image.TaskExecutor;
import app.im.api.MessageSender;
import app.obf.core.util.MenuMarker;
import app.obf.core.util.NoticeMarker;
import app.util.Logger2;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 发送礼物的消息回调（处理成功/失败逻辑）
 * @param giftType 礼物类型（为6时跳过广播与任务逻辑）
 * @param targetUserId 目标用户ID
 * @param price 礼物支付金额
 * @param giftId 礼物ID
 * @param callback 礼物发送结果回调
 * @param message 发送的礼物消息
 * @param needsRefresh 为true时发送成功后通知ChatEventTracker
 * @param count 礼物数量
 */

public final class SendGiftCallback implements MessageSender.SendListener {
    public final int giftType;
    public final int targetUserId;
    public final float price;
    public final int giftId;
    /**
     * May be null; each notify step checks it first.
     */
    public final GiftManager.GiftCallback callback;
    public final CustomMessage message;
    public final boolean needsRefresh;
    public final int count;

    public SendGiftCallback(int giftType, int targetUserId, float price, int giftId, GiftManager.GiftCallback callback, CustomMessage message, boolean needsRefresh, int count) {
        this.giftType = giftType;
        this.targetUserId = targetUserId;
        this.price = price;
        this.giftId = giftId;
        this.callback = callback;
        this.message = message;
        this.needsRefresh = needsRefresh;
        this.count = count;
    }

    /**
     * 消息发送成功回调（请求接收者信息并发送广播、任务上报、更新钱包等）
     * @param message 发送成功的消息
     */
    public void onSent(IMMessage message) {
        Logger2.LogPrinter.logInfo("about_chat", "发送礼物发送成功！");
        // Type 6 skips the profile request, the broadcast that follows it and the task reporting;
        // the wallet and callback steps below still run.
        if (this.giftType != 6) {
            // 请求接收者信息后发送广播
            RequestHelper.sendRequest$default(
                    GiftManager.INSTANCE.getGiftService().getUserProfile(
                            new LikeProfileRRequest(this.targetUserId, true),
                            UserProfile.companion.getInstance().getUserId6()
                    ),
                    null,
                    false,
                    new BroadcastPriceCallback(this.price, this.targetUserId, this.count, this.giftId),
                    null,
                    8
            );

            // 礼物任务完成逻辑（确保不重复上报）
            FunTassk funTassk = MeTaskManager.Companion.getInstance().findTask("5");
            // Task 5 is reported only when it exists and is not yet done, so later gifts do not
            // report it again.
            if (funTassk != null && !funTassk.getDone()) {
                MeTaskManager.Companion.getInstance().reportTaskComplete("5");
            }
            MeTaskManager taskManager2 = MeTaskManager.Companion.getInstance();
            // The returned instance is discarded; the call runs before the static executor is
            // read.
            TaskExecutor.getInstance();
            TaskExecutor.executor.execute(new DelayedTaskRunnable(taskManager2));
        }

        Wallet.Companion walletHodler = Wallet.COMPANION;
        // Spent coins receive -price and the gross balance drops by the full float price. For
        // example, a 50-coin gift lowers grossBalance by 50 before the refresh below.
        walletHodler.getInstance().addSpentCoins(-price);
        Wallet wallet = walletHodler.getInstance();
        wallet.grossBalance -= price;

        // NoticeMarker is posted after the local balance change, so subscribers see the lowered
        // value.
        EventBus.getDefault().post(new NoticeMarker());
        Wallet.refreshWallet$default(walletHodler.getInstance(), false, 1);

        GiftManager gm = GiftManager.INSTANCE;
        FunGifttVo fungiffttvo = gm.findActiveGift();
        // Only when the sent gift matches the active gift is it saved as the receiver's
        // recommended gift and a MenuMarker posted.
        if (fungiffttvo != null && this.giftId == fungiffttvo.getId()) {
            RecommendGiftMgr.INSTANCE.saveRecommendGift((int) this.targetUserId, fungiffttvo);
            EventBus.getDefault().post(new MenuMarker());
        }
        GiftManager.GiftCallback giftCallback = this.callback;
        if (giftCallback != null) {
            // Success is reported as status 1 with the original message and price, the same code
            // GiftAutoAcceptCallback handles.
            giftCallback.onResult(1, this.message, this.price);
        }
        if (this.needsRefresh) {
            ChatEventTracker.instance.logAllGiftSent();
        }
    }

    /**
     * 消息发送失败回调（处理错误码、扣减消费等逻辑）
     * @param code 错误码
     * @param error 错误信息
     */
    public void onError(int code, String error) {
        CommonHelpers.logCodeAndMessage("发送礼物发送失败，code:", code, " 错误信息：", error, "about_chat");
        // Failure applies the same spent-coins adjustment as success, but leaves grossBalance
        // unchanged.
        Wallet.COMPANION.getInstance().addSpentCoins(-price);

        // Code 10007 maps to callback status 9; every other code maps to status 3.
        if (code == 10007) {
            GiftManager.GiftCallback giftCallback = this.callback;
            if (giftCallback != null) {
                RequestHelper.notifyCallback$default(giftCallback, 9, null, 0.0f, 4, null);
            }
        } else {
            GiftManager.GiftCallback giftCallback = this.callback;
            if (giftCallback != null) {
                RequestHelper.notifyCallback$default(giftCallback, 3, null, 0.0f, 4, null);
            }
        }
    }

    public void onProgress(int progress) {
        /* 无实现 */
    }
}
