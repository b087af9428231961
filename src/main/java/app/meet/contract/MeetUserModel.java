package app.meet.contract;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;

import java.util.List;

/**
 * Each request returns a g_2 wrapping FunmeBaseeResponse. getUserIds gives boxed Integer ids
 * rather than an int array.
 */
public interface MeetUserModel extends BaseModel {
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getUserList(int index);

    g_2<FunmeBaseeResponse<Boolean>> isUserLiked(int viewerId, int targetId);

    g_2<FunmeBaseeResponse<LikeUserPrevviewInfo>> getLikePreview(int viewerId, int fromId);

    void cacheUsers(List<MeetUserShoowInfo> list);

    Integer[] getUserIds();
}
