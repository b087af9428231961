/*
 * Handles one incoming chat message inside a Runnable. The message always goes to appendList
 * first. If the presenter is loaded, the code counts the message toward the score session, adds it
 * to the list, may auto-accept an incoming gift, removes duplicate gifts, refreshes the view, adds
 * heat in friend chats and reports read status; otherwise the message only waits in
 * pendingMessages. After that, on both paths, it sets historyLoaded, may mark the peer as a
 * friend, records a room signal, may settle a paused score session, and marks the message's gifts
 * read.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.TextMessage;

import app.chat.callback.ChatHelperKt;
import app.core.main.ui.chat3.ChatScoreState;
import d.Ooo.OO.r.chat2.ChatActionsView;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.chat.gift.GiftAutoAcceptManager;
import app.chat.gift.GiftManager;
import app.util.Logger2;
import app.friend.IntimacyManager;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class ReceiveMessageTask implements Runnable {
    public final ChatPresenter presenter;
    public final IMMessage message;

    public ReceiveMessageTask(IMMessage message, ChatPresenter presenter) {
        this.message = message;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        IMMessage msg = this.message;
        ChatPresenter chatPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        // appendList runs before the isLoaded check, so it gets the message whether or not the
        // list is loaded.
        ChatHelperKt.appendList(chatPresenter, CollectionsKt.listOf(msg));
        if (chatPresenter.isLoaded) {
            Intrinsics.checkNotNullParameter(chatPresenter, "<this>");
            Intrinsics.checkNotNullParameter(msg, "m");
            int messageType = msg.getMessageType();
            boolean addToList = true;
            // Types 0, 1, 2 and 4 are counted by the score session when one exists; a type-0
            // message is skipped when its text is the match notice 「User Matched!」.
            if (messageType == 0) {
                if (!Intrinsics.areEqual(((TextMessage) msg).getText(), "「User Matched!」")) {
                    ChatScoreState chatScoreState = chatPresenter.pointsSession;
                    if (chatScoreState != null) {
                        chatScoreState.countMessage(msg);
                    }
                }
            } else if (messageType == 1) {
                ChatScoreState chatScoreState = chatPresenter.pointsSession;
                if (chatScoreState != null) {
                    chatScoreState.countMessage(msg);
                }
            } else if (messageType == 2) {
                ChatScoreState chatScoreState = chatPresenter.pointsSession;
                if (chatScoreState != null) {
                    chatScoreState.countMessage(msg);
                }
            } else if (messageType == 4) {
                ChatScoreState chatScoreState = chatPresenter.pointsSession;
                if (chatScoreState != null) {
                    chatScoreState.countMessage(msg);
                }
            } else if (messageType == 8 && (msg instanceof CustomMessage)) {
                int inst = ((CustomMessage) msg).getInst();
                if (inst != 1) {
                    if (inst == 3 || inst == 7) {
                        ChatActionsView chatActionsView = (ChatActionsView) chatPresenter.model;
                        if (chatActionsView != null) {
                            chatActionsView.openProfile(String.valueOf(chatPresenter.getPeerUserId()));
                        }
                    } else if (inst == 12) {
                        addToList = false;
                    }
                } else {
                    ChatActionsView chatActionsView = (ChatActionsView) chatPresenter.model;
                    if (chatActionsView != null) {
                        chatActionsView.showToast(String.valueOf(chatPresenter.getPeerUserId()));
                    }
                }
            }
            // addToList starts true, so every other type is added, including a type-8 message that
            // is not a CustomMessage.
            if (addToList) {
                chatPresenter.messages.add(msg);
            }
            Intrinsics.checkNotNullParameter(chatPresenter, "<this>");
            Intrinsics.checkNotNullParameter(msg, "m");
            boolean isCustom = msg instanceof CustomMessage;
            if (isCustom) {
                CustomMessage customMessage = (CustomMessage) msg;
                // Auto-accept is only considered for custom messages with inst 4 whose gift has
                // firstGift 0.
                if (customMessage.getInst() == 4) {
                    GiftBean gift = customMessage.getGift();
                    if (gift != null && gift.getFirstGift() == 0) {
                        GiftAutoAcceptManager giftAutoAcceptManager = GiftAutoAcceptManager.instance;
                        // When targetUserId is empty, the code takes the else branch below. When
                        // it equals this chat's ID, the gift is accepted at once through
                        // notifyGift(..., false). Any other target goes through the same check as
                        // the empty case.
                        if (!Intrinsics.areEqual(GiftAutoAcceptManager.targetUserId, "")) {
                            if (Intrinsics.areEqual(GiftAutoAcceptManager.targetUserId, chatPresenter.chatId)) {
                                Logger2.LogPrinter logPrinter = Logger2.companion;
                                Logger2.LogPrinter.logInfo("about_chat", "聊天中自动接受礼物(正在通话中自动接收)");
                                ChatHelperKt.notifyGift(chatPresenter, customMessage, false);
                            } else {
                                ChatPageListView chatListView = (ChatPageListView) chatPresenter.view;
                                // Auto-accept here needs a view whose isEmpty is true and a gift
                                // ID for which isDynamicGift returns true, with a missing gift
                                // checked as ID 1. After notifyGift(..., true), the view's gift
                                // effect is updated with the computed price.
                                if (chatListView != null && chatListView.isEmpty()) {
                                    GiftManager giftManager = GiftManager.INSTANCE;
                                    GiftBean gift2 = customMessage.getGift();
                                    if (giftManager.isDynamicGift(gift2 != null ? gift2.getId() : 1)) {
                                        Logger2.LogPrinter logPrinter2 = Logger2.companion;
                                        Logger2.LogPrinter.logInfo("about_chat", "聊天中自动接受礼物(第三方通话中,满足自动接收的礼物的条件)");
                                        ChatHelperKt.notifyGift(chatPresenter, customMessage, true);
                                        float calcGiftPrice = PriceScaleManager.calcGiftPrice(PriceScaleManager.instance, customMessage, false, false, 6);
                                        ChatPageListView chatListView2 = (ChatPageListView) chatPresenter.view;
                                        if (chatListView2 != null) {
                                            GiftBean gift3 = customMessage.getGift();
                                            // A missing gift is shown as a sum of 1 with ID 1.
                                            int sum = gift3 != null ? gift3.getSum() : 1;
                                            GiftBean gift4 = customMessage.getGift();
                                            ChatHelperKt.updateGiftEffect(chatListView2, calcGiftPrice, sum, gift4 != null ? gift4.getId() : 1, false, false, 16, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            // These are the same auto-accept steps as in the other-target branch
                            // above; this branch is taken when no target user is set.
                            ChatPageListView chatListView3 = (ChatPageListView) chatPresenter.view;
                            if (chatListView3 != null && chatListView3.isEmpty()) {
                                GiftManager giftManager2 = GiftManager.INSTANCE;
                                GiftBean gift5 = customMessage.getGift();
                                if (giftManager2.isDynamicGift(gift5 != null ? gift5.getId() : 1)) {
                                    Logger2.LogPrinter logPrinter3 = Logger2.companion;
                                    Logger2.LogPrinter.logInfo("about_chat", "聊天中自动接受礼物(不在通话,满足自动接收的礼物的条件)");
                                    ChatHelperKt.notifyGift(chatPresenter, customMessage, true);
                                    float calcGiftPrice2 = PriceScaleManager.calcGiftPrice(PriceScaleManager.instance, customMessage, false, false, 6);
                                    ChatPageListView chatListView4 = (ChatPageListView) chatPresenter.view;
                                    if (chatListView4 != null) {
                                        GiftBean gift6 = customMessage.getGift();
                                        int sum2 = gift6 != null ? gift6.getSum() : 1;
                                        GiftBean gift7 = customMessage.getGift();
                                        ChatHelperKt.updateGiftEffect(chatListView4, calcGiftPrice2, sum2, gift7 != null ? gift7.getId() : 1, false, false, 16, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Duplicate gifts are removed for every loaded message, and this happens before
            // replaceMessages, so the view gets the list after this call.
            ChatSenderKt.removeDuplicateGifts(chatPresenter, false);
            // A message with inst 12 skips the refresh, so the view keeps its previous list.
            if (addToList) {
                ChatPageListView chatListView5 = (ChatPageListView) chatPresenter.view;
                if (chatListView5 != null) {
                    chatListView5.replaceMessages(chatPresenter.messages, false);
                }
            }
            // In a disabled chat, the view is switched to mode 2 on each received message.
            if (!chatPresenter.isChatEnabled) {
                ChatPageListView chatListView6 = (ChatPageListView) chatPresenter.view;
                if (chatListView6 != null) {
                    chatListView6.setMode(2);
                }
            }
            ChatPageListView chatListView7 = (ChatPageListView) chatPresenter.view;
            if (chatListView7 != null) {
                chatListView7.showEndState();
            }
            boolean isText = msg instanceof TextMessage;
            // The match notice neither sets refreshing nor clears the recommend-empty flag; every
            // other message does both.
            if (!isText || !Intrinsics.areEqual(((TextMessage) msg).getText(), "「User Matched!」")) {
                ChatPageListView chatListView8 = (ChatPageListView) chatPresenter.view;
                if (chatListView8 != null) {
                    chatListView8.setRefreshing(true);
                }
            }
            if (!isText || !Intrinsics.areEqual(((TextMessage) msg).getText(), "「User Matched!」")) {
                chatPresenter.setRecommendEmpty(false);
            }
            // In a guider_test chat, any paid message marks that the guider has replied.
            if (Intrinsics.areEqual(chatPresenter.chatType, "guider_test") && msg.getPaid()) {
                chatPresenter.setGuiderHasReply(true);
            }
            Intrinsics.checkNotNullParameter(msg, "m");
            // In friend chats, messages other than the match notice add heat. A paid non-custom
            // message in a disabled chat adds the cost computed from sendPrice. A custom inst-1
            // message adds its gift degree times its gift sum, so a degree of 2 with a sum of 3
            // adds 6.
            if (Intrinsics.areEqual(chatPresenter.chatType, "friend")
                    && (!isText || !Intrinsics.areEqual(((TextMessage) msg).getText(), "「User Matched!」"))) {
                if (!chatPresenter.isChatEnabled && !isCustom && msg.getPaid()) {
                    IntimacyManager intimacyManager = IntimacyManager.INSTANCE;
                    chatPresenter.addHeat(intimacyManager.calculateCost(PriceScaleManager.instance.sendPrice));
                } else if (isCustom) {
                    CustomMessage customMessage = (CustomMessage) msg;
                    if (customMessage.getInst() == 1) {
                        BigDecimal multiply = GiftManager.INSTANCE.getGiftDegree(customMessage.getInst_gift_id()).multiply(new BigDecimal(customMessage.getInst_gift_sum()));
                        Intrinsics.checkNotNullExpressionValue(multiply, "this.multiply(other)");
                        chatPresenter.addHeat(multiply);
                    }
                }
            }
            chatPresenter.notifyReadStatus();
        } else {
            // Before the list is loaded, the message only waits here, and none of the loaded-only
            // steps above run for it.
            chatPresenter.pendingMessages.add(msg);
        }
        chatPresenter.historyLoaded = true;
        Intrinsics.checkNotNullParameter(chatPresenter, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // This runs only for role 1, a non-friend chat and a message from the peer. Any non-custom
        // message sets the friend status. A custom message sets it only if its gift has firstGift
        // 0 and its inst is not 1.
        if (UserProfile.UserSession.getInstance().getRole() == 1 && !chatPresenter.isFriend && !msg.isSelf()) {
            boolean isCustom = msg instanceof CustomMessage;
            boolean markFriend;
            if (isCustom || msg.isSelf()) {
                if (isCustom && !msg.isSelf()) {
                    CustomMessage customMessage = (CustomMessage) msg;
                    GiftBean gift8 = customMessage.getGift();
                    markFriend = gift8 != null && gift8.getFirstGift() == 0 && customMessage.getInst() != 1;
                } else {
                    markFriend = false;
                }
            } else {
                markFriend = true;
            }
            if (markFriend) {
                chatPresenter.setFriendStatus(true);
            }
        }
        chatPresenter.recordRoomSignal(msg);
        Intrinsics.checkNotNullParameter(msg, "m");
        ChatScoreState chatScoreState4 = chatPresenter.pointsSession;
        // The settlement block runs only when there is no score session or the session is paused,
        // and custom messages with inst 9 skip it entirely.
        if (chatScoreState4 == null || chatScoreState4.getPaused()) {
            boolean isCustom = msg instanceof CustomMessage;
            if (!isCustom || ((CustomMessage) msg).getInst() != 9) {
                if (isCustom) {
                    GiftBean gift9 = ((CustomMessage) msg).getGift();
                    // A cupid gift marks its message read and returns early, so the session stays
                    // paused and no error is logged.
                    if (gift9 != null && gift9.isCupid()) {
                        ChatPresenter.markReadGiftMessages(chatPresenter, kotlin.collections.CollectionsKt.arrayListOf(new IMMessage[]{msg}));
                        return;
                    }
                }
                if (!(msg instanceof TextMessage) || !Intrinsics.areEqual(((TextMessage) msg).getText(), "「User Matched!」")) {
                    ChatScoreState chatScoreState5 = chatPresenter.pointsSession;
                    // A pending score is reported only for a session that is enabled, paused and
                    // has pendingScore above 0. The progress, and in friend chats the score
                    // images, are sent before pendingScore, scoreMessages and the unread count are
                    // reset, so the view receives the values before they are cleared.
                    if (chatScoreState5 != null && chatScoreState5.getEnabled() && chatScoreState5.getPaused() && chatScoreState5.getPendingScore() > 0) {
                        Logger2.LogPrinter logPrinter4 = Logger2.companion;
                        CommonHelpers.appendAndLog(CommonHelpers.newBuilderString("*积分系统* 发起方结账扣费消息 数量"),
                                chatScoreState5.getPendingScore(), "about_chat");
                        ChatPresenter scorePresenter = chatScoreState5.presenter;
                        ChatActionsView chatActionsView3 = (ChatActionsView) scorePresenter.model;
                        if (chatActionsView3 != null) {
                            chatActionsView3.updateProgress(scorePresenter.getPeerUserId(), chatScoreState5.getPendingScore());
                        }
                        if (Intrinsics.areEqual(chatScoreState5.presenter.chatType, "friend")) {
                            ChatPresenter friendPresenter = chatScoreState5.presenter;
                            ChatActionsView chatActionsView4 = (ChatActionsView) friendPresenter.model;
                            if (chatActionsView4 != null) {
                                chatActionsView4.updateImages(friendPresenter.getPeerUserId(), chatScoreState5.getScoreMessages());
                            }
                        }
                        chatScoreState5.setPendingScore(0);
                        chatScoreState5.getScoreMessages().clear();
                        ChatPresenter resetPresenter = chatScoreState5.presenter;
                        ChatActionsView chatActionsView5 = (ChatActionsView) resetPresenter.model;
                        if (chatActionsView5 != null) {
                            chatActionsView5.updateUnreadCount(0, resetPresenter.getPeerUserId());
                        }
                    }
                    // Any message that reaches this point unpauses an existing session, even when
                    // pendingScore was 0, and logs an error, including when there is no session.
                    ChatScoreState chatScoreState6 = chatPresenter.pointsSession;
                    if (chatScoreState6 != null) {
                        chatScoreState6.setPaused(false);
                    }
                    Logger2.LogPrinter logPrinter5 = Logger2.companion;
                    Logger2.LogPrinter.logError("about_chat", "搭讪状态中断！！！");
                }
            }
        }
        // Every path except the cupid early return ends here, so the gifts of each message are
        // marked read once.
        ChatPresenter.markReadGiftMessages(chatPresenter, kotlin.collections.CollectionsKt.arrayListOf(new IMMessage[]{msg}));
    }
}
