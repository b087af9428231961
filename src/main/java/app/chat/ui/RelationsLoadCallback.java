/*
 * Callback for the follow relation request started by ConfigAndRelationFetcher; it decides whether
 * the chat adapter shows avatars and then redraws every row.
 */
package app.chat.ui;

import com.melvalia.xmeet.bean.FunFriendShippResponse;
import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import app.friend.FriendManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 关注关系加载回调。
 * 根据关注关系及是否为好友决定是否展示头像。
 */
public final class RelationsLoadCallback extends Lambda implements Function1 {
    public final LikeNewChatMessageRRecordActivity activity;

    public RelationsLoadCallback(LikeNewChatMessageRRecordActivity likeNewChatMessageRRecordActivity) {
        super(1);
        this.activity = likeNewChatMessageRRecordActivity;
    }

    @Override
    public Object invoke(Object o) {
        FunFriendShippResponse funFriendShippResponse = (FunFriendShippResponse) o;
        boolean showAvatar = false;
        // A null response or a null relation map leaves showAvatar false, so avatars are turned
        // off rather than left unchanged.
        if (funFriendShippResponse != null && funFriendShippResponse.getRelations() != null) {
            Map<Integer, Boolean> relations = funFriendShippResponse.getRelations();
            Intrinsics.checkNotNull(relations);
            // True only when the map holds TRUE for the peer's numeric id and FriendManager does
            // not list the peer as a friend; for userId "42" with {42=true} and no friendship, the
            // avatar shows.
            if (Intrinsics.areEqual(relations.get(Integer.valueOf(Integer.parseInt(this.activity.userId))), Boolean.TRUE) && !FriendManager.INSTANCE.isFriendId(Integer.parseInt(this.activity.userId))) {
                showAvatar = true;
            }
        }
        MessageAdapter messageAdapter = this.activity.chatAdapter;
        messageAdapter.showAvatar = showAvatar;
        messageAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

}
