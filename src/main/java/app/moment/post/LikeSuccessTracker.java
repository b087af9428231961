/*
 * Success callback for MomentLikePresenter's like request: whatever the response is, it records
 * one like-success tracking event and returns Unit.
 */
package app.moment.post;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikeSuccessTracker extends Lambda implements Function1 {
    /**
     * It holds no state, so this one shared instance serves every request.
     */
    public static final LikeSuccessTracker INSTANCE = new LikeSuccessTracker();

    public LikeSuccessTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_like_suc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        ChatHelperKt.trackEvent(trackData);
        return Unit.INSTANCE;
    }
}
