/*
 * Asks the server for the current user's subscription status and routes the answer to
 * RestoreSuccessHandler or RestoreErrorHandler. Both handlers get the same caller callback, so the
 * caller hears back through whichever path the request takes.
 */
package app.subscription;

import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.base.util.LogExt;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RestoreSubscriptionAction implements Function0<Unit> {
    public final Function2<Integer, String, Unit> callback;

    public RestoreSubscriptionAction(Function2<? super Integer, ? super String, Unit> callback) {
        this.callback = (Function2<Integer, String, Unit>) callback;
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        SubsManager2 manager = SubsManager2.INSTANCE;
        final int userId = UserProfile.Companion.getInstance().getUserId();
        LogExt.debug(manager, "Subscription", "restore...");
        // The request body carries a one-element id array holding the same user id that is passed
        // alongside it. The success handler keeps that id to pick the matching entry out of the
        // response.
        RequestHelper.request(ApiServiceProvider.getService(FunmeApi.class).getSubscriptionStatus(new LikeSubscriptionStatusRequest(new Integer[]{userId}), userId), null,
                false, new RestoreSuccessHandler(userId, callback), new RestoreErrorHandler(callback));
    }
}
