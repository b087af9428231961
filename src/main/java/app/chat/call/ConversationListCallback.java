/*
 * Receives one page of conversations from the IM conversation manager and adds it to the
 * presenter's list, requesting further pages until the result reports it is finished. Each page's
 * next sequence is stored in presenter.loadTimestamp and passed to the next getConversationList
 * call, with a page size of 50 and a new callback for each page. When the list is finished,
 * initialized is reset, the view's list is cleared and loadMatchUsers runs. On error only
 * initialized is reset, so a later load can start.
 */
package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.ConversationResult;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.chat.im.ImManager;
import app.im.api.MessageSender;

public final class ConversationListCallback implements MessageSender.Callback {
    public final ConversationListPresenter presenter;

    public ConversationListCallback(ConversationListPresenter conversationListPresenter) {
        this.presenter = conversationListPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        ConversationResult conversationResult = (ConversationResult) obj;
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_message_list", CommonHelpers.newBuilderString("获取列表信息：是否是结束：").append(conversationResult.isFinshed()).append(",下一个：").append(conversationResult.getNextSeq()).append(",拉取多少条：").append(conversationResult.getCounversationList().size()).toString());
        // Only a load that starts at position 0 and returns rows replaces the old entries; an
        // empty first page leaves the previous list in place, and later pages append.
        if (this.presenter.loadTimestamp == 0 && !conversationResult.getCounversationList().isEmpty()) {
            this.presenter.conversationList.clear();
        }
        this.presenter.loadTimestamp = conversationResult.getNextSeq();
        this.presenter.refreshFlag = conversationResult.isFinshed();
        this.presenter.conversationList.addAll(conversationResult.getCounversationList());
        if (this.presenter.refreshFlag) {
            this.presenter.initialized = false;
            ConversationListView view = (ConversationListView) this.presenter.model;
            if (view != null) {
                view.clearList();
            }
            this.presenter.loadMatchUsers();
            return;
        }
        // Not finished yet: fetch the next page from the returned position
        ImManager imManager = ImManager.getInstance();
        ImManager.getConversationManager().getConversationList(this.presenter.loadTimestamp, 50, new ConversationListCallback(this.presenter));
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logInfoFour("获取列表信息失败！错误码:", code, ",错误信息：", message, "about_message_list");
        this.presenter.initialized = false;
    }
}
