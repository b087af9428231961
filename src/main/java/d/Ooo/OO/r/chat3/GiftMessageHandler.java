/*
 * Handles the outcome of a gift check. On flag 1 it clears the presenter's verify flag. If a
 * pending gift message exists, a gift is selected and the message is newer than the presenter's
 * delete time, it asks GiftManager to add gift assets, with a ChatSendProgressHandler bound to the
 * same presenter receiving the progress. Every other path hides the loading view instead.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.gift.GiftManager;
import app.ui.base.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 礼物校验结果回调：校验通过且待发礼物消息晚于删除时间时继续发送，否则隐藏加载框。
 */
public final class GiftMessageHandler implements Function1<Integer, Unit> {
    public final ChatPresenter presenter;

    public GiftMessageHandler(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer flag) {
        if (flag.intValue() == 1) {
            presenter.needVerifyGift = false;
            IMMessage msg = presenter.pendingGiftMessage;
            // A selected gift id of 0 counts as no selection, so nothing is sent and control falls
            // through to hiding the loading view.
            if (msg != null && presenter.selectedGiftId != 0) {
                if (msg.getTimestamp() > presenter.deleteTime) {
                    GiftManager giftManager = GiftManager.INSTANCE;
                    int meUserId = presenter.getMeUserId();
                    int giftId = presenter.selectedGiftId;
                    CustomMessage pendingMsg = presenter.pendingGiftMessage;
                    GiftBean pendingGift;
                    int pendingGiftId;
                    // The pending message is read again here. If it or its gift is null, 0 is
                    // passed as the pending gift id instead of failing.
                    if (pendingMsg != null && (pendingGift = pendingMsg.getGift()) != null) {
                        pendingGiftId = pendingGift.getId();
                    } else {
                        pendingGiftId = 0;
                    }
                    giftManager.addGiftAssets(meUserId, giftId, pendingGiftId, presenter.chatType, new ChatSendProgressHandler(presenter));
                    return Unit.INSTANCE;
                }
            }
            BaseView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
        } else {
            BaseView view = presenter.view;
            if (view != null) {
                view.hideLoading();
            }
        }
        return Unit.INSTANCE;
    }
}
