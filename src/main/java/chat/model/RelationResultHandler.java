/*
 * One-argument callback for a friendship response. It first passes the captured user info to
 * onUserInfoLoaded with 0. It then derives a friend flag from the response's relations map, keyed
 * by the user id parsed as an integer, logs the flag and stores it with setFriendStatus. Last, it
 * tells RequestHelper that the relation is loaded.
 */
package chat.model;

import com.melvalia.xmeet.bean.FunFriendShippResponse;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.chat.callback.RequestHelper;
import app.util.Logger2;
import app.util.Logger2.LogPrinter;
import app.friend.FriendManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelationResultHandler extends Lambda implements Function1 {
    public final ChatModel $presenter;
    public final LikeUserPrevviewInfo $userInfo;
    public final String $userId;

    public RelationResultHandler(ChatModel chatModel, LikeUserPrevviewInfo userInfo, String userId) {
        super(1);
        this.$presenter = chatModel;
        this.$userInfo = userInfo;
        this.$userId = userId;
    }

    @Override
    public Object invoke(Object response) {
        FunFriendShippResponse funFriendShippResponse = (FunFriendShippResponse) response;
        // The user info is reported before the response is examined, so this happens even for a
        // null response.
        this.$presenter.presenter.onUserInfoLoaded(0, this.$userInfo);
        boolean isFriend = false;
        // A friend only when the response has a relations map and the map holds TRUE for this id.
        // parseInt throws on a non-numeric $userId, but only after the null checks pass.
        if (!(funFriendShippResponse == null || funFriendShippResponse.getRelations() == null || !Intrinsics.areEqual(funFriendShippResponse.getRelations().get(Integer.valueOf(Integer.parseInt(this.$userId))), Boolean.TRUE))) {
            isFriend = true;
        }
        LogPrinter logPrinter = Logger2.companion;
        LogPrinter.logInfo("about_chat", "服务器返回的好友关系:" + isFriend);
        // A null response, a null map, or a missing or false entry all lead to false.
        if (isFriend) {
            this.$presenter.presenter.setFriendStatus(true);
        } else {
            this.$presenter.presenter.setFriendStatus(false);
        }
        // This runs after the status is stored, on both branches.
        RequestHelper.onRelationLoaded(this.$presenter.presenter);
        return Unit.INSTANCE;
    }
}
