/*
 * Model behind SubscriptionPresenter: it fetches subscription status through the API service and
 * keeps a VIP user id in the user-related table. Both dependencies are built on first use, from
 * ApiServiceProvider and UsersDaoProvider.
 */
package app.privilege;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.data.db.UserRelated;
import app.data.db.UserRelatedDao;
import app.friend.UserSession;
import app.ui.base.BaseModelImpl;

import kotlinx.coroutines.BuildersKt;

import io.reactivex.Observable;

import kotlinx.coroutines.GlobalScope;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class SubscriptionRepository extends BaseModelImpl implements SubscriptionStatusService {
    /**
     * Kotlin's lazy defaults to synchronized creation, so concurrent first calls share one
     * instance.
     */
    public final Lazy apiService$delegate = LazyKt.lazy(app.privilege.ApiServiceProvider.instance);
    public final Lazy usersDao$delegate = LazyKt.lazy(UsersDaoProvider.instance);

    @Override // app.privilege.SubscriptionStatusService
    public Observable<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> fetchSubscriptionStatus(LikeSubscriptionStatusRequest likeSubscriptionStatusRequest, int userId) {
        return ((FunmeApi) apiService$delegate.getValue()).getSubscriptionStatus(likeSubscriptionStatusRequest, userId);
    }

    @Override // app.privilege.SubscriptionStatusService
    public String getVipUserId() {
        List<UserRelated> findByKey = ((UserRelatedDao) usersDao$delegate.getValue()).findByKey("keyUserVipId");
        String str;
        if (findByKey == null || findByKey.isEmpty()) {
            str = "";
        } else {
            // Only the first row for the key is used; a null value there falls through to
            // derivation.
            str = findByKey.get(0).value;
        }
        // No stored id yet: derive one from the user id and store it in the background
        if (str == null || str.length() == 0) {
            str = String.valueOf(UserSession.Companion.getInstance().getUserId() * 6);
            final String vipId = str;
            // Fire-and-forget: the derived id is returned before the save finishes, so a second
            // call in between derives and saves the same value again. Example: user id 1234 yields
            // "7404".
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SaveUserVipIdCoroutine(this, vipId).saveUserVipId(cont));
        }
        return str;
    }
}
