/*
 * Finishes a friend request made for a liked user and is invoked with a success flag and a user
 * id. On success it saves the matched user, sets the session type from both genders, and opens the
 * chat activity as reply or initiator. It then adds one to today's add-friend count, stores the
 * current time as the reset mark, and hides loading. On failure it hides loading and shows a
 * network error.
 */
package app.chat.callback;

import app.friend.FriendManager;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;
import app.ui.base.BaseActivity;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LikeUserResultHandler extends Lambda implements Function2 {

    public final String userId;
    public final LikeUserPrevviewInfo userInfo;
    public final BaseActivity loadingView;
    public final String remark;
    public final String extra;
    public final String source;
    public final int type;
    public final boolean flagOne;
    public final boolean flagTwo;

    public LikeUserResultHandler(String userId, LikeUserPrevviewInfo likeUserPrevviewInfo, BaseActivity baseActivity, String remark, String extra, String source, int type, boolean flagOne, boolean flagTwo) {
        super(2);
        this.userId = userId;
        this.userInfo = likeUserPrevviewInfo;
        this.loadingView = baseActivity;
        this.remark = remark;
        this.extra = extra;
        this.source = source;
        this.type = type;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Boolean and obj2 a Number; any other types throw ClassCastException.
        boolean success = ((Boolean) obj).booleanValue();
        int resultUserId = ((Number) obj2).intValue();
        if (success) {
            FriendManager.INSTANCE.saveMatchedUser(Integer.parseInt(this.userId), this.userInfo);
            int targetUserId = Integer.parseInt(this.userId);
            // When the returned id equals this user's id, the reply case applies and TYPE_REPLY is
            // chosen below; any other id leads to TYPE_INITIATOR.
            if (targetUserId == resultUserId) {
                ChatStarter chatStarter = ChatStarter.INSTANCE;
                Integer gender = this.userInfo.getGender();
                // The argument order flips between branches. For example, with the other user's
                // gender 0 and the own gender 1, a reply calls updateSessionType(0, 1) and an
                // initiator calls (1, 0). A null gender counts as 0.
                chatStarter.updateSessionType(gender != null ? gender.intValue() : 0, UserProfile.Companion.getInstance().getGender());
            } else {
                ChatStarter chatStarter2 = ChatStarter.INSTANCE;
                int selfGender = UserProfile.Companion.getInstance().getGender();
                Integer gender = this.userInfo.getGender();
                chatStarter2.updateSessionType(selfGender, gender != null ? gender.intValue() : 0);
            }
            ChatStarter chatStarter3 = ChatStarter.INSTANCE;
            BaseActivity baseActivity = this.loadingView;
            String userId = this.userId;
            ChatStarter.startChatActivity$default(chatStarter3, baseActivity, userId, this.remark, targetUserId == resultUserId ? "TYPE_REPLY" : "TYPE_INITIATOR", this.extra, this.source, this.type, this.flagOne, this.flagTwo, false, 512);
            // Read, add one, write back: a stored count of 2 becomes 3. The count goes through
            // delegates[0] and the reset time through delegates[1].
            int todayAddFriendCount2 = ChatStarter.getTodayAddFriendCount2(ChatStarter.INSTANCE) + 1;
            Objects.requireNonNull(ChatStarter.INSTANCE);
            ChatStarter.addFriendCountStore.setValue(ChatStarter.delegates[0], todayAddFriendCount2);
            Objects.requireNonNull(UserTimeTracker.Companion);
            long currentTime = UserTimeTracker.instance.getCurrentTime();
            ChatStarter.addFriendResetStore.setValue(ChatStarter.delegates[1], currentTime);
            // On success, loading is hidden only after the chat has been started and both stores
            // have been written.
            this.loadingView.hideLoading();
        } else {
            this.loadingView.hideLoading();
            this.loadingView.showNetworkError();
        }
        return Unit.INSTANCE;
    }
}
