/*
 * Receives the user level response, stores the level on the UserShowInfo singleton, and posts a
 * LikeMarker event on EventBus so that subscribers can react to the change.
 */
package app.image;

import app.friend.UserShowInfo;
import app.obf.core.util.LikeMarker;

import com.melvalia.xmeet.bean.MeetUserLevelInfoResponse;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public final class UserLevelCallback extends Lambda implements Function1 {
    public static final UserLevelCallback INSTANCE = new UserLevelCallback();

    public UserLevelCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MeetUserLevelInfoResponse meetUserLevelInfoResponse = (MeetUserLevelInfoResponse) obj;
        // A null response sets the level to 0 rather than leaving the old value.
        UserShowInfo.Companion.getInstance().setLevel(meetUserLevelInfoResponse != null ? meetUserLevelInfoResponse.getUser_level() : 0);
        // Posted after the level is stored, so subscribers read the new value.
        EventBus.getDefault().post(new LikeMarker());
        return Unit.INSTANCE;
    }
}
