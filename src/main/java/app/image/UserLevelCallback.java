package app.image;

import app.friend.UserShowInfo;
import app.obf.core.util.LikeMarker;

import com.melvalia.xmeet.bean.MeetUserLevelInnfoResponse;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import n.o.o.ooO;

public final class UserLevelCallback extends f_2 implements Function1 {
    public static final UserLevelCallback INSTANCE = new UserLevelCallback();

    public UserLevelCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MeetUserLevelInnfoResponse meetUserLevelInnfoResponse = (MeetUserLevelInnfoResponse) obj;
        // A null response stores level 0 instead of leaving the old level in place.
        UserShowInfo.Companion.getInstance().levelDelegate.setValue(UserShowInfo.$$delegatedProperties[26], meetUserLevelInnfoResponse != null ? meetUserLevelInnfoResponse.getUser_level() : 0);
        // Sent only after the level is stored, so receivers of LikeMarker can read the new value.
        ooO.O().Oo(new LikeMarker());
        return Unit.INSTANCE;
    }
}
