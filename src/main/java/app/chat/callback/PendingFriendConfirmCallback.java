/*
 * Holds the arguments of a chat start so that a dialog's confirm action can open the chat later.
 * Invoking it passes the stored activity, peer id, source, avatar, name, request code and both
 * recommend flags to ChatStarter, with the role fixed to "TYPE_INITIATOR", and then returns Unit.
 * Nothing is checked before the call.
 */
package app.chat.callback;

import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Yes" on the dialog about a friend request the peer has not accepted yet: the chat opens with
 * the current user as the initiator.
 */
public final class PendingFriendConfirmCallback extends Lambda implements Function0 {
    public final String targetUserId;
    public final BaseActivity activity;
    public final String from;
    public final String faceUrl;
    public final String name;
    public final int requestCode;
    public final boolean recommend;
    public final boolean recommendAutoGift;

    public PendingFriendConfirmCallback(String targetUserId, BaseActivity activity, String from, String faceUrl, String name, int requestCode, boolean recommend, boolean recommendAutoGift) {
        // super(0) sets the arity of a function with no arguments, matching Function0.
        super(0);
        this.targetUserId = targetUserId;
        this.activity = activity;
        this.from = from;
        this.faceUrl = faceUrl;
        this.name = name;
        this.requestCode = requestCode;
        this.recommend = recommend;
        this.recommendAutoGift = recommendAutoGift;
    }

    @Override
    public final Object invoke() {
        // The trailing false and 512 go to the default-arguments form of startChatActivity. Every
        // other value comes unchanged from the constructor.
        ChatStarter.startChatActivity$default(ChatStarter.INSTANCE, this.activity, this.targetUserId, this.from, "TYPE_INITIATOR", this.faceUrl, this.name, this.requestCode, this.recommend, this.recommendAutoGift, false, 512);
        return Unit.INSTANCE;
    }
}
