/*
 * Runs on the UI thread with one loaded history page: it marks gift messages read, filters the
 * page down to new messages, and scans them, adding points messages to the presenter's points
 * session until the user's own pending message is met. If nothing new remains, the own message is
 * found, or no older history exists, it merges the results into historyMessages, updates the chat
 * state and shows the history. Otherwise it stores the page and asks the presenter for the next
 * page, which ends up back here.
 */
package d.Ooo.OO.r.chat3;

import app.core.main.ui.chat3.ChatScoreState;
import app.util.Logger2;
import app.common.view.CommonHelpers;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import java.util.ArrayList;
import java.util.List;

// 积分搜索任务 - 第二次搜索逻辑
public final class PointsSearchTask implements Runnable {
    public final ChatPresenter presenter;
    public final List<IMMessage> messages;

    public PointsSearchTask(ChatPresenter presenter, List<? extends IMMessage> messages) {
        this.presenter = presenter;
        this.messages = (List<IMMessage>) messages;
    }

    @Override
    public void run() {

        ChatPresenter $this$onHistoryLoaded = this.presenter;
        List<IMMessage> t = this.messages;
        ChatPresenter.markReadGiftMessages($this$onHistoryLoaded, t);
        ArrayList newMessages = ChatPresenter.filterNewMessages($this$onHistoryLoaded, t);

        StringBuilder countBuilder = CommonHelpers.newBuilderString("*积分系统* 响应者进入第二次寻找话成功 过滤前数量为");
        String countText = countBuilder.append(this.messages.size()).append(" 过滤后数量为").append(newMessages.size()).toString();

        Logger2.LogPrinter.logInfo("about_chat", countText);
        Object noPointsText = "不使用积分系统";
        // An empty filtered list ends the search without adding anything to historyMessages.
        if (newMessages.isEmpty()) {
            StringBuilder emptyBuilder = CommonHelpers.newBuilderString("*积分系统* 响应者的第二次寻找话，没有新的聊天消息 结束寻找 此时找到含有积分的消息");
            ChatScoreState emptySession = $this$onHistoryLoaded.pointsSession;
            // Logs the session's paid message count, or the no-points text when there is no
            // session.
            Logger2.LogPrinter.logInfo("about_chat", emptyBuilder.append(emptySession != null ? Integer.valueOf(emptySession.paidMessageCount) : noPointsText).toString());
            int noMoreHistory;
            // History counts as exhausted when the raw page, counted before filtering, held fewer
            // than pageCount messages or the oldest message was already reached; for example, 15
            // messages with a pageCount of 20 shows the no-more-history notice.
            if (this.messages.size() >= $this$onHistoryLoaded.pageCount && !$this$onHistoryLoaded.hasReachedOldest) {
                noMoreHistory = 0;
            } else {
                noMoreHistory = 1;
            }

            if (noMoreHistory != 0) {
                ChatPresenter.showNoMoreHistory($this$onHistoryLoaded);
            }

            ChatPresenter.updateChatState($this$onHistoryLoaded);
            ChatSenderKt.showHistory($this$onHistoryLoaded, $this$onHistoryLoaded.historyMessages, true);
        } else {
            // 找到自己最后的一句话即停止；在此之前的积分消息计入积分会话
            boolean foundOwnMessage = false;
            // Messages are scanned in list order, so points messages that come after the own
            // pending message are not added to the session.
            for (IMMessage m : (ArrayList<IMMessage>) newMessages) {
                if (ChatPresenter.isSelfPending($this$onHistoryLoaded, m)) {
                    foundOwnMessage = true;
                    break;
                }
                if ($this$onHistoryLoaded.isPointsMessage(m)) {
                    ChatScoreState session = $this$onHistoryLoaded.pointsSession;
                    if (session != null) {
                        session.addPointsMessage(m);
                    }
                }
            }

            if (foundOwnMessage) {
                StringBuilder foundBuilder = CommonHelpers.newBuilderString("*积分系统* 响应者找到自己最后的一句话，结束寻找 此时找到含有积分的消息");
                ChatScoreState foundSession = $this$onHistoryLoaded.pointsSession;
                Logger2.LogPrinter.logInfo("about_chat", foundBuilder.append(foundSession != null ? Integer.valueOf(foundSession.paidMessageCount) : noPointsText).toString());
                int noMoreHistory;
                if (this.messages.size() >= $this$onHistoryLoaded.pageCount && !$this$onHistoryLoaded.hasReachedOldest) {
                    noMoreHistory = 0;
                } else {
                    noMoreHistory = 1;
                }

                if (noMoreHistory != 0) {
                    ChatPresenter.showNoMoreHistory($this$onHistoryLoaded);
                }

                $this$onHistoryLoaded.historyMessages.addAll(newMessages);
                ChatPresenter.updateChatState($this$onHistoryLoaded);
                ChatSenderKt.showHistory($this$onHistoryLoaded, $this$onHistoryLoaded.historyMessages, true);
            } else if (this.messages.size() >= $this$onHistoryLoaded.pageCount && !$this$onHistoryLoaded.hasReachedOldest) {
                $this$onHistoryLoaded.historyMessages.addAll(newMessages);
                ChatPresenter.loadPointsHistory($this$onHistoryLoaded);
            } else {
                // On the last page with no own message found, everything gathered so far is shown.
                ChatPresenter.showNoMoreHistory($this$onHistoryLoaded);
                $this$onHistoryLoaded.historyMessages.addAll(newMessages);
                ChatPresenter.updateChatState($this$onHistoryLoaded);
                ChatSenderKt.showHistory($this$onHistoryLoaded, $this$onHistoryLoaded.historyMessages, true);
            }
        }
    }

}
