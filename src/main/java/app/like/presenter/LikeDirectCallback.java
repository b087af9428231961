/*
 * Handles a successful direct friend request started from LikeDetailPresenter's preview step. At
 * that point it tells the presenter's current view that the like succeeded for the captured user.
 * The response body is cast but its fields are never read.
 */
package app.like.presenter;

import com.melvalia.xmeet.bean.MeetDirectFriendResponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.meet.contract.MeetUserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 直接加好友回调处理
 */
public final class LikeDirectCallback extends Lambda implements Function1 {
    public final LikeDetailPresenter owner;
    public final MeetUserShoowInfo userShowInfo;

    public LikeDirectCallback(LikeDetailPresenter owner, MeetUserShoowInfo userShowInfo) {
        super(1);
        this.owner = owner;
        this.userShowInfo = userShowInfo;
    }

    @Override
    public Object invoke(Object obj) {
        MeetDirectFriendResponse response = (MeetDirectFriendResponse) obj;
        // The view is read at call time; if it is detached, nothing is shown.
        MeetUserView viewInstance = (MeetUserView) owner.view;
        if (viewInstance != null) {
            viewInstance.showLikeSuccess(userShowInfo);
        }
        return Unit.INSTANCE;
    }
}
