/*
 * Listens for the IM send of a bag gift message. On success it completes task "5" if still open,
 * records the gift as a recommendation when it is the active gift, lowers the bag count, reloads
 * the bag and reports status 1 with the request message. On error it lowers the count and reports
 * 3.
 */
package app.chat.gift;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.MeetGiftBBags;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.chat.util.RecommendGiftMgr;
import app.common.view.CommonHelpers;
import app.friend.MeTaskManager;
import app.im.api.MessageSender;
import app.obf.core.util.MenuMarker;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fields hold the gift id, its position for the recommendation store, the sent count, the optional
 * result callback and the message that was sent.
 */
public final class BagGiftSendCallback implements MessageSender.SendListener {
    public final int $gifId;
    public final int $position;
    public final int $giftCount;
    public final GiftManager.GiftCallback $onResult;
    public final CustomMessage $requestMsg;

    public BagGiftSendCallback(int gifId, int position, int giftCount, GiftManager.GiftCallback giftCallback, CustomMessage customMessage) {
        this.$gifId = gifId;
        this.$position = position;
        this.$giftCount = giftCount;
        this.$onResult = giftCallback;
        this.$requestMsg = customMessage;
    }

    @Override
    public void onSent(IMMessage msg) {
        Logger2.Companion INSTANCE = Logger2.INSTANCE;
        Logger2.Companion.logInfo("about_chat", "发送背包礼物发送成功！");
        MeTaskManager.Companion taskManager = MeTaskManager.Companion;
        // findTask may return null; the report is skipped then, and also when the task is already
        // done.
        FunTassk findTask = taskManager.getInstance().findTask("5");
        if (findTask != null && !findTask.getDone()) {
            taskManager.getInstance().reportTaskComplete("5");
        }
        FunGifttVo findActiveGift = GiftManager.INSTANCE.findActiveGift();
        // The recommendation is saved at the slot given by position, and the MenuMarker event is
        // posted, only when the sent gift is the current active gift.
        if (findActiveGift != null && $gifId == findActiveGift.getId()) {
            RecommendGiftMgr.INSTANCE.saveRecommendGift($position, findActiveGift);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MenuMarker());
        }
        BagManager.instance.addGift($gifId, -$giftCount);
        int gifId = $gifId;
        int giftCount = $giftCount;
        // Only the first entry with a matching gift id is changed, so for count 3 an entry holding
        // 10 becomes 7; other entries with the same id keep their number.
        for (MeetGiftBBags bags : BagManager.gifts) {
            if (bags.getGiftId() == gifId) {
                bags.setNum(bags.getNum() - giftCount);
                break;
            }
        }
        BagManager.loadGifts$default(BagManager.instance, null, 1);
        GiftManager.GiftCallback giftCallback = $onResult;
        if (giftCallback != null) {
            // The callback gets the message built before sending, not the msg passed to onSent.
            RequestHelper.notifyCallback(giftCallback, 1, $requestMsg, 0.0f, 4, null);
        }
        ChatEventTracker.instance.logAllGiftSent();
    }

    @Override
    public void onError(int code, String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger2.Companion INSTANCE = Logger2.INSTANCE;
        CommonHelpers.logInfoFour("发送背包礼物im发送失败，code:", code, " 错误信息：", error, "about_chat");
        BagManager.instance.addGift($gifId, -$giftCount);
        GiftManager.GiftCallback giftCallback = $onResult;
        if (giftCallback != null) {
            RequestHelper.notifyCallback(giftCallback, 3, null, 0.0f, 4, null);
        }
    }

    @Override
    public void onProgress(int progress) {
    }
}
