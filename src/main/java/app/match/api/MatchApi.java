package app.match.api;

import app.ui.base.BaseModel;

import com.melvalia.xmeet.bean.FunMatchRequest;
import com.melvalia.xmeet.bean.LikeMatchActionRequest;
import com.melvalia.xmeet.bean.MeetUserShowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MatchApi extends BaseModel {
    MeetUserShowInfo[] getUsers();

    /**
     * Each request takes the caller's view id along with its body. Results come wrapped in the
     * base response.
     */
    Observable<FunmeBaseResponse<List<MeetUserShowInfo>>> fetchMatches(FunMatchRequest request, int viewId);

    Observable<FunmeBaseResponse<Boolean>> likeUser(LikeMatchActionRequest action, int viewId);
}
