package app.meet.contract;

import com.melvalia.xmeet.bean.LikeUserPreviewInfo;
import com.melvalia.xmeet.bean.MeetUserShowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each request returns a Observable wrapping FunmeBaseResponse. getUserIds gives boxed Integer ids
 * rather than an int array.
 */
public interface MeetUserModel extends BaseModel {
    Observable<FunmeBaseResponse<List<MeetUserShowInfo>>> getUserList(int index);

    Observable<FunmeBaseResponse<Boolean>> isUserLiked(int viewerId, int targetId);

    Observable<FunmeBaseResponse<LikeUserPreviewInfo>> getLikePreview(int viewerId, int fromId);

    void cacheUsers(List<MeetUserShowInfo> list);

    Integer[] getUserIds();
}
