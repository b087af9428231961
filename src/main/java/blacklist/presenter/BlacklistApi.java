/*
 * Declares the two blacklist network calls: unblocking one user by id, and fetching a page of
 * blocked users from a cursor. Each returns an Observable.
 */
package blacklist.presenter;

import com.melvalia.xmeet.bean.LikeBlackUserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

public interface BlacklistApi extends BaseModel {
    Observable<FunmeBaseeResponse<Object>> removeFromBlacklist(int userId);

    Observable<FunmeBaseeResponse<LikeBlackUserResponse>> fetchBlacklist(Integer cursor);
}
