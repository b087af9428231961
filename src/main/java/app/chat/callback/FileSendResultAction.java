/*
 * Handles the (success, user id) result that comes before a chat is opened. It always hides the
 * loading view first. On success it sets the session type from two genders and starts the chat
 * activity. On failure it falls back to ChatStarter.openChat when the id is -1, and otherwise
 * shows a network error. The constructor stores every value the chat launch needs.
 */
package app.chat.callback;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import app.ui.base.BaseActivity;
import app.friend.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Function2 - 打开聊天的结果回调
 */
public final class FileSendResultAction extends Lambda implements Function2 {
    public final BaseActivity loadingView;
    public final String userId;
    public final UserConversationExt conversation;
    public final String sessionId;
    public final String source;
    public final String extra;
    public final int type;
    public final boolean flagH;
    public final boolean flagI;

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean success = ((Boolean) obj).booleanValue();
        int resultUserId = ((Number) obj2).intValue();
        // Loading is hidden before any branch runs, so the spinner never stays up whatever the
        // outcome.
        this.loadingView.hideLoading();
        if (success) {
            // userId must be a decimal int string, or Integer.parseInt throws
            // NumberFormatException. When the ids match, the conversation's gender goes first. For
            // example, userId "42" with result 42 gives (conversation gender, own gender), while
            // result 7 gives the reverse.
            if (Integer.parseInt(this.userId) == resultUserId) {
                ChatStarter.INSTANCE.updateSessionType(this.conversation.getGender(), UserProfile.Companion.getInstance().getGender());
            } else {
                ChatStarter.INSTANCE.updateSessionType(UserProfile.Companion.getInstance().getGender(), this.conversation.getGender());
            }
            ChatStarter chatStarter = ChatStarter.INSTANCE;
            BaseActivity baseActivity = this.loadingView;
            String userId = this.userId;
            // The same id comparison picks the role string: equal ids launch with "TYPE_REPLY",
            // and different ids launch with "TYPE_INITIATOR".
            ChatStarter.startChatActivity$default(chatStarter, baseActivity, userId, this.sessionId, Integer.parseInt(userId) == resultUserId ? "TYPE_REPLY" : "TYPE_INITIATOR", this.source, this.extra, this.type, this.flagH, this.flagI, false, 512);
        } else if (resultUserId == -1) {
            ChatStarter.INSTANCE.openChat(this.loadingView, this.userId, this.sessionId, this.source, this.extra, this.type, this.flagH, this.flagI);
        } else {
            this.loadingView.showNetworkError();
        }
        return Unit.INSTANCE;
    }

    public FileSendResultAction(final BaseActivity loadingView, final String userId,
                                final UserConversationExt conversation, final String sessionId, final String source,
                                final String extra, final int type, final boolean flagH, final boolean flagI) {
        super(2);
        this.loadingView = loadingView;
        this.userId = userId;
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.source = source;
        this.extra = extra;
        this.type = type;
        this.flagH = flagH;
        this.flagI = flagI;
    }


}
