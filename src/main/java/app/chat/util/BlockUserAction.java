/*
 * Runs when the user confirms the dialog heartbeatAccost shows for a target in the blocked list.
 * It sends a blackUserAction request whose result is ignored. It then updates the local
 * relationship row and continues the accost through AccostManager.tryAccost with the captured
 * arguments.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.db.UsersDatabase;

import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import app.chat.callback.ChatHelperKt;
import app.data.db.UserRelationship;
import app.obf.core.util.StateMarker;
import app.ui.dialog.IgnoreResultCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockUserAction extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> $callback;
    public final MeetUserShoowInfo $userInfo;
    public final BaseActivity $activity;
    public final int $position;
    public final int $type;

    @Override
    public Object invoke() {
        AccostManager manager = AccostManager.instance;
        // The answer goes to IgnoreResultCallback, and tryAccost below runs without waiting for
        // the server.
        ChatHelperKt.requestDefault(manager.getUserService().blackUserAction(new MeetBlackUserActtionRequest(1, $userInfo.getUserId()), UserProfile.companion.getCurrent().getAccountId()), null, false, IgnoreResultCallback.INSTANCE, null, 8);
        UsersDatabase.Companion database = UsersDatabase.Companion;
        List<UserRelationship> users = database.getInstance().messageDao().findListByUserId($userInfo.getUserId());
        // Only the first matching row changes: meCancelLike is cleared, the row is written back,
        // and a StateMarker is posted on the default EventBus. With no row, nothing is written or
        // posted.
        if (!users.isEmpty()) {
            UserRelationship user = kotlin.collections.CollectionsKt.first(users);
            user.meCancelLike = false;
            database.getInstance().messageDao().insert(user);
            org.greenrobot.eventbus.EventBus.getDefault().post(new StateMarker());
        }
        manager.tryAccost($activity, $userInfo, $position, $type, $callback);
        return Unit.INSTANCE;
    }

    public BlockUserAction(MeetUserShoowInfo $userInfo, BaseActivity $activity, int $position, int $type, Function1<? super Boolean, Unit> callback) {
        super(0);
        this.$userInfo = $userInfo;
        this.$activity = $activity;
        this.$position = $position;
        this.$type = $type;
        this.$callback = (Function1<Boolean, Unit>) callback;
    }
}
