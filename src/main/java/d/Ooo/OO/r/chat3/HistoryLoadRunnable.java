/*
 * Runnable that handles a loaded history page. It filters the raw list through the presenter and
 * sets the view's page index to the filtered count. It shows the no-more-history marker when
 * needed, logs the chat id and hands the filtered messages to showHistory with false.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;

import d.Ooo.OO.r.chat2.ChatPageListView;
import app.util.Logger2;
import app.util.Logger2.LogPrinter;
import app.common.view.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryLoadRunnable implements Runnable {
    public final List $t;
    public final ChatPresenter presenter;

    public HistoryLoadRunnable(ChatPresenter chatPresenter, List list) {
        this.presenter = chatPresenter;
        this.$t = list;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.presenter;
        List list = this.$t;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        Intrinsics.checkNotNullParameter(list, "$t");
        ArrayList filteredMessages = ChatPresenter.filterNewMessages(chatPresenter, list);
        ChatPageListView chatPageListView = (ChatPageListView) chatPresenter.view;
        if (chatPageListView != null) {
            // The index counts filtered messages, not raw ones.
            chatPageListView.setPageIndex(filteredMessages.size());
        }
        // The test uses the raw size. With pageCount 20, a page of 20 raw messages keeps the
        // marker hidden even if filtering leaves only 5, while a page of 7 raw messages shows it.
        if (list.size() < chatPresenter.pageCount || chatPresenter.hasReachedOldest) {
            ChatPresenter.showNoMoreHistory(chatPresenter);
        }
        StringBuilder newBuilderString = CommonHelpers.newBuilderString("拉取跟用户id");
        newBuilderString.append(chatPresenter.chatId);
        newBuilderString.append("的历史信息成功（到顶拉取更多）");
        LogPrinter logPrinter = Logger2.companion;
        LogPrinter.logInfo("about_chat", newBuilderString.toString());
        ChatSenderKt.showHistory(chatPresenter, filteredMessages, false);
    }
}
