package app.meet.contract;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each request returns a Observable wrapping FunmeBaseeResponse. getUserIds gives boxed Integer ids
 * rather than an int array.
 */
public interface MeetUserModel extends BaseModel {
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getUserList(int index);

    Observable<FunmeBaseeResponse<Boolean>> isUserLiked(int viewerId, int targetId);

    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> getLikePreview(int viewerId, int fromId);

    void cacheUsers(List<MeetUserShoowInfo> list);

    Integer[] getUserIds();
}
