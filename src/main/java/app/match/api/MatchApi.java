/*
 * Declares the match data model: a local user array plus two RxJava requests. One fetches matched
 * users for a request and the other sends a like action. Each request is tagged with a view id,
 * and its result is wrapped in the shared base response type.
 */
package app.match.api;

import app.ui.base.BaseModel;

import com.melvalia.xmeet.bean.FunMatchRequest;
import com.melvalia.xmeet.bean.LikeMatchActionRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MatchApi extends BaseModel {
    MeetUserShoowInfo[] getUsers();

    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> fetchMatches(FunMatchRequest request, int viewId);

    Observable<FunmeBaseeResponse<Boolean>> likeUser(LikeMatchActionRequest action, int viewId);
}
