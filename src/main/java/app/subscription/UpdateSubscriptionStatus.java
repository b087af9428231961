/*
 * Applies one subscription status entry to the local user profile and then announces it: it stores
 * the create time, subscription way and expire time on the UserProfile singleton, then posts a
 * SubscriptionUpdate with status, goods type, way and expire time on the default EventBus. The
 * profile is written before the post, so subscribers reading UserProfile see the new values.
 */
package app.subscription;

import app.obf.core.util.SubscriptionUpdate;
import app.friend.UserProfile;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateSubscriptionStatus extends Lambda implements Function0 {
    public final FunSubscriptionSttatusResponse response;

    public UpdateSubscriptionStatus(FunSubscriptionSttatusResponse response2) {
        super(0);
        this.response = response2;
    }

    @Override
    public Object invoke() {
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        profileAccessor.getInstance().setSubscribeTime(this.response.getCreateTime());
        profileAccessor.getInstance().setSubscriptionWay(this.response.getSubscriptionWay());
        UserProfile profile = profileAccessor.getInstance();
        long expireTime = this.response.getExpireTime();
        profile.setSp_subscribeExpireTime(expireTime);
        org.greenrobot.eventbus.EventBus.getDefault().post(new SubscriptionUpdate(this.response.getStatus(), this.response.getGoods_type(), this.response.getSubscriptionWay(), this.response.getExpireTime()));
        return Unit.INSTANCE;
    }
}
