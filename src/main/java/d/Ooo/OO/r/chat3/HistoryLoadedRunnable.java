/*
 * Runnable that processes a loaded history page. It marks gift messages read, sets isVipChat when
 * the current user sent none of the messages, records whether any regular message exists, replaces
 * currentMessages with the raw list and filters it. In a points chat that is not yet enabled, it
 * feeds paid received messages to the points session until it reaches the user's own pending
 * message. It then either shows the history or, when that message was not found and more pages may
 * exist, stores the filtered messages in historyMessages and continues with loadPointsHistory.
 * Every other case updates chat state and shows the history with true.
 */
package d.Ooo.OO.r.chat3;

import app.core.main.ui.chat3.ChatScoreState;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import d.Ooo.OO.r.chat2.ChatActionsView;
import d.Ooo.OO.r.chat2.ChatPageListView;
import app.util.Logger2;
import app.util.Logger2.LogPrinter;
import app.friend.UserSession;
import app.common.view.CommonHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryLoadedRunnable implements Runnable {
    public final List $t;
    public final ChatPresenter presenter;

    public HistoryLoadedRunnable(ChatPresenter chatPresenter, List list) {
        this.presenter = chatPresenter;
        this.$t = list;
    }

    @Override
    public final void run() {
        boolean hasRegularMessage;
        ChatPresenter chatPresenter = this.presenter;
        List list = this.$t;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        Intrinsics.checkNotNullParameter(list, "$t");
        ChatPresenter.markReadGiftMessages(chatPresenter, list);
        boolean noNewMessages = false;
        // An empty list skips the sender scan, leaving isVipChat unchanged, and refreshes the view
        // instead.
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // none of the loaded messages was sent by the current user
                    chatPresenter.isVipChat = true;
                    // last() has an element here because this branch runs only on a non-empty
                    // list.
                    chatPresenter.getLastMessageLabel((IMMessage) CollectionsKt.last(list)).length();
                    break;
                }
                IMMessage iMMessage = (IMMessage) it.next();
                // A message from the current user ends the scan at once, so isVipChat stays as it
                // was. The id is compared as a string.
                if (Intrinsics.areEqual(iMMessage.getSender(), String.valueOf(UserSession.Companion.getInstance().getUserId()))) {
                    break;
                }
            }
        } else {
            ChatPageListView chatPageListView = (ChatPageListView) chatPresenter.view;
            if (chatPageListView != null) {
                chatPageListView.refreshList();
            }
        }
        Intrinsics.checkNotNullParameter(list, "t");
        Iterator it2 = list.iterator();
        // looks for a message that is neither of inst 9 nor a cupid gift
        while (true) {
            if (it2.hasNext()) {
                IMMessage iMMessage2 = (IMMessage) it2.next();
                // Non-custom messages count as regular at once; custom ones are skipped only for
                // inst 9 or a cupid gift. Example: [inst 9, cupid gift] gives false, [inst 9,
                // text] gives true, and an empty list gives false.
                if (iMMessage2 instanceof CustomMessage) {
                    CustomMessage customMessage = (CustomMessage) iMMessage2;
                    if (customMessage.getInst() == 9) {
                        continue;
                    }
                    GiftBean gift = customMessage.getGift();
                    if (gift != null && gift.isCupid()) {
                        continue;
                    }
                }
                hasRegularMessage = true;
                break;
            } else {
                hasRegularMessage = false;
                break;
            }
        }
        chatPresenter.isHistoryLoaded = hasRegularMessage;
        // currentMessages holds the raw, unfiltered list, while later steps work on the filtered
        // copy.
        chatPresenter.currentMessages.clear();
        chatPresenter.currentMessages.addAll(list);
        ArrayList filteredMessages = ChatPresenter.filterNewMessages(chatPresenter, list);
        if (filteredMessages.isEmpty()) {
            noNewMessages = true;
        }
        // needRefresh is true exactly when filtering leaves no messages.
        chatPresenter.needRefresh = noNewMessages;
        StringBuilder newBuilderString = CommonHelpers.newBuilderString("拉取跟用户id");
        newBuilderString.append(chatPresenter.chatId);
        newBuilderString.append("的历史信息成功 过滤前数量");
        newBuilderString.append(list.size());
        newBuilderString.append(" 过滤后数量为");
        LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logAppendListSize(filteredMessages, newBuilderString, "about_chat");
        if (chatPresenter.usePoints && !chatPresenter.isChatEnabled) {
            ChatActionsView chatActionsView = (ChatActionsView) chatPresenter.model;
            // With no model attached or a null result, recalledMsgIds becomes an empty list rather
            // than null.
            ArrayList<String> historyImages = chatActionsView != null ? chatActionsView.getHistoryImages(chatPresenter.chatId) : null;
            if (historyImages == null) {
                historyImages = new ArrayList<>();
            }
            chatPresenter.recalledMsgIds = historyImages;
            StringBuilder newBuilderString2 = CommonHelpers.newBuilderString("*积分系统* 开始从消息记录中寻找含有未领取积分的消息 响应者自己上次退出时，发送中正loading的消息数量");
            newBuilderString2.append(chatPresenter.recalledMsgIds);
            LogPrinter.logInfo("about_chat", newBuilderString2.toString());
            boolean foundSelfMessage = false;
            // Walks the filtered messages in order, giving each paid received message to the
            // points session. It stops at the first message for which isSelfPending holds, so
            // messages after it are not counted.
            Iterator it3 = filteredMessages.iterator();
            while (it3.hasNext()) {
                IMMessage iMMessage3 = (IMMessage) it3.next();
                Intrinsics.checkNotNullExpressionValue(iMMessage3, "m");
                if (!ChatPresenter.isSelfPending(chatPresenter, iMMessage3)) {
                    if (chatPresenter.isPaidReceivedMessage(iMMessage3)) {
                        ChatScoreState messagePointsTracker = chatPresenter.pointsSession;
                        if (messagePointsTracker != null) {
                            messagePointsTracker.onReceiverMessage(iMMessage3);
                        }
                    }
                    continue;
                }
                StringBuilder newBuilderString3 = CommonHelpers.newBuilderString("*积分系统* 响应者找到自己最后一句话，结束寻找存在有积分的消息 此时找到有积分的消息");
                ChatScoreState messagePointsTracker2 = chatPresenter.pointsSession;
                newBuilderString3.append(messagePointsTracker2 != null ? (Object) Integer.valueOf(messagePointsTracker2.paidMessageCount) : "不使用积分系统");
                LogPrinter.logInfo("about_chat", newBuilderString3.toString());
                foundSelfMessage = true;
                break;
            }
            // An empty filtered list or a found pending message ends the search, so the history is
            // shown now.
            if (filteredMessages.isEmpty() || foundSelfMessage) {
                if (list.size() < chatPresenter.pageCount || chatPresenter.hasReachedOldest) {
                    ChatPresenter.showNoMoreHistory(chatPresenter);
                }
                ChatPresenter.updateChatState(chatPresenter);
                ChatSenderKt.showHistory(chatPresenter, filteredMessages, true);
                return;
            }
            // A full page with the oldest not yet reached means older pages may hold more paid
            // messages. Example: pageCount 20, 20 raw messages and no pending message found, so
            // the filtered messages wait in historyMessages and nothing is shown here.
            if (list.size() >= chatPresenter.pageCount && !chatPresenter.hasReachedOldest) {
                chatPresenter.historyMessages.addAll(filteredMessages);
                ChatPresenter.loadPointsHistory(chatPresenter);
                return;
            }
            // Reaching here means the page was short or the oldest was reached, so the marker is
            // shown without repeating the check.
            ChatPresenter.showNoMoreHistory(chatPresenter);
            ChatPresenter.updateChatState(chatPresenter);
            ChatSenderKt.showHistory(chatPresenter, filteredMessages, true);
            return;
        }
        // Path for chats without the points scan: the same marker rule applies, then the state is
        // updated and the history shown with true.
        if (list.size() < chatPresenter.pageCount || chatPresenter.hasReachedOldest) {
            ChatPresenter.showNoMoreHistory(chatPresenter);
        }
        ChatPresenter.updateChatState(chatPresenter);
        ChatSenderKt.showHistory(chatPresenter, filteredMessages, true);
    }
}
