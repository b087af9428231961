package app.chat.callback;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the chat with a same-gender friend once the server told who paid for the friendship: a
 * success with the peer as payer opens it as a reply, any other success as the initiator. A failed
 * check shows a network error.
 */
public final class LikefileSendResultAction extends Lambda implements Function2 {
    public final BaseActivity activity;
    public final String targetUserId;
    public final UserConversationExt friendConversation;
    public final String from;
    public final String faceUrl;
    public final String name;
    public final int requestCode;
    public final boolean recommend;
    public final boolean recommendAutoGift;

    public LikefileSendResultAction(BaseActivity activity, String targetUserId, UserConversationExt friendConversation, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        super(2);
        this.activity = activity;
        this.targetUserId = targetUserId;
        this.friendConversation = friendConversation;
        this.from = from;
        this.faceUrl = faceUrl;
        this.name = name;
        this.requestCode = requestCode;
        this.recommend = recommend;
        this.recommendAutoGift = recommendAutoGift;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean success = ((Boolean) obj).booleanValue();
        int paidUserId = ((Number) obj2).intValue();
        this.activity.hideLoading();
        if (!success) {
            this.activity.showNetworkError();
            return Unit.INSTANCE;
        }
        boolean peerPaid = Integer.parseInt(this.targetUserId) == paidUserId;
        ChatStarter chatStarter = ChatStarter.INSTANCE;
        int selfGender = UserProfile.Companion.getInstance().getGender2();
        int peerGender = this.friendConversation.getGender();
        // The payer's gender comes first, as in the other openings.
        if (peerPaid) {
            chatStarter.updateSessionType(peerGender, selfGender);
        } else {
            chatStarter.updateSessionType(selfGender, peerGender);
        }
        ChatStarter.startChatActivity$default(chatStarter, this.activity, this.targetUserId, this.from, peerPaid ? "TYPE_REPLY" : "TYPE_INITIATOR", this.faceUrl, this.name, this.requestCode, this.recommend, this.recommendAutoGift, false, 512);
        return Unit.INSTANCE;
    }
}
