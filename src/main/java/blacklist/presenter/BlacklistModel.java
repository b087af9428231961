/*
 * Implements the blacklist calls on top of the shared ApiService, building each request body and
 * attaching the current user's token.
 */
package blacklist.presenter;

import com.melvalia.xmeet.bean.LikeBlackUserRequest;
import com.melvalia.xmeet.bean.LikeBlackUserResponse;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.network.ApiServiceProvider;
import app.friend.UserProfile;
import io.reactivex.Observable;

public final class BlacklistModel extends BaseModelImpl implements BlacklistApi {

    public final ApiService api = (ApiService) ApiServiceProvider.getService(ApiService.class);

    @Override
    public Observable<FunmeBaseeResponse<Object>> removeFromBlacklist(int userId) {
        // The token is read on each call, so a token change takes effect on the next request.
        return api.blackListAction(new MeetBlackUserActtionRequest(1, userId),
                UserProfile.companion.getInstance().getToken());
    }

    @Override
    public Observable<FunmeBaseeResponse<LikeBlackUserResponse>> fetchBlacklist(Integer cursor) {
        // Pages hold 20 users, and the cursor is forwarded unchanged, including the null that
        // refresh() sets.
        return api.getBlackListUsers(new LikeBlackUserRequest(cursor, 20),
                UserProfile.companion.getInstance().getToken());
    }
}
