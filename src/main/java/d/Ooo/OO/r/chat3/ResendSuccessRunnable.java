/*
 * Runnable that applies a completed resend. It sets the view to refreshing and handles the
 * guider_test chat's pending gift or reply. It adds heat for a paid message in an enabled points
 * chat, marks the message status 2, hides the spinner and settles the message with the points
 * session. It also counts free sent messages, logs free-card use, resets the view when a first
 * charge applies and records the view's source. Each view step is skipped when no view is
 * attached.
 */
package d.Ooo.OO.r.chat3;

import app.core.main.ui.chat3.ChatScoreState;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.util.ChatEventTracker;
import app.chat.util.FemaleGreetGuider;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.util.Logger2;
import app.util.Logger2.LogPrinter;
import app.pay.BuyController;
import app.friend.IntimacyManager;
import app.friend.PriceScaleManager;

import kotlin.jvm.internal.Intrinsics;

public final class ResendSuccessRunnable implements Runnable {
    public final IMMessage $m;
    public final ChatPresenter $this_reSendMessageInner;

    public ResendSuccessRunnable(ChatPresenter chatPresenter, IMMessage iMMessage) {
        this.$this_reSendMessageInner = chatPresenter;
        this.$m = iMMessage;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.$this_reSendMessageInner;
        IMMessage iMMessage = this.$m;
        Intrinsics.checkNotNullParameter(chatPresenter, "$this_reSendMessageInner");
        Intrinsics.checkNotNullParameter(iMMessage, "$m");
        ChatPageListView chatPageListView = (ChatPageListView) chatPresenter.view;
        if (chatPageListView != null) {
            chatPageListView.setRefreshing(true);
        }
        boolean giftUnclaimed = false;
        // Guider handling runs only for chat type guider_test. A pending gift takes precedence
        // over a pending reply, and its flag is cleared first so it is handled once.
        if (Intrinsics.areEqual(chatPresenter.chatType, "guider_test")) {
            if (chatPresenter.guiderGiftPending) {
                chatPresenter.guiderGiftPending = false;
                CustomMessage customMessage = chatPresenter.guiderGiftMessage;
                if (customMessage != null) {
                    GiftBean gift = customMessage.getGift();
                    // Only gift state 0 sends the guide gift. A missing message, a missing gift or
                    // any other state sends the message guide instead.
                    if (gift != null && gift.getState() == 0) {
                        giftUnclaimed = true;
                    }
                    if (giftUnclaimed) {
                        ChatSenderKt.sendGuideGift(chatPresenter, iMMessage);
                    } else {
                        FemaleGreetGuider.Companion.getInstance().sendMessageGuide();
                    }
                } else {
                    FemaleGreetGuider.Companion.getInstance().sendMessageGuide();
                }
                LogPrinter logPrinter = Logger2.companion;
                LogPrinter.logInfo("about_chat", "发送消息收女性打招呼引导礼物");
            } else if (chatPresenter.hasPendingReply) {
                chatPresenter.setGuiderHasReply(false);
                ChatSenderKt.updateGiftTip(chatPresenter, iMMessage);
            }
        }
        // Heat comes from IntimacyManager's cost of scaledPrice(false) and is added only for paid
        // messages in an enabled points chat.
        if (chatPresenter.usePoints && chatPresenter.isChatEnabled && iMMessage.getPaid()) {
            PriceScaleManager instance = PriceScaleManager.instance;
            chatPresenter.addHeat(IntimacyManager.INSTANCE.calculateCost(instance.scaledPrice(false)));
        }
        // Status 2 is set after the heat step and before the points session settles the message.
        iMMessage.setStatus(2);
        ChatPageListView chatPageListView2 = (ChatPageListView) chatPresenter.view;
        if (chatPageListView2 != null) {
            chatPageListView2.hideSpinner();
        }
        ChatScoreState messagePointsTracker = chatPresenter.pointsSession;
        if (messagePointsTracker != null) {
            messagePointsTracker.settleSentMessage(iMMessage);
        }
        // Counts only unpaid messages with from 0 in an enabled chat; a message with from 1 is
        // logged as a free card instead.
        if (chatPresenter.isChatEnabled && !iMMessage.getPaid() && iMMessage.getFrom() == 0) {
            chatPresenter.popOverFreeCount++;
        }
        if (iMMessage.getFrom() == 1) {
            ChatEventTracker.instance.logFreeCard();
        }
        if (BuyController.INSTANCE.shouldShowFirstCharge()) {
            ChatPageListView chatPageListView3 = (ChatPageListView) chatPresenter.view;
            if (chatPageListView3 != null) {
                chatPageListView3.resetState();
            }
        }
        ChatEventTracker instance2 = ChatEventTracker.instance;
        ChatPageListView chatPageListView4 = (ChatPageListView) chatPresenter.view;
        String title = chatPageListView4 != null ? chatPageListView4.getFromSource() : null;
        // A missing view or a null source is passed on as an empty string.
        if (title == null) {
            title = "";
        }
        instance2.matchFromSource(title);
    }
}
