package app.moment.api2;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

/**
 * Moment operations. The fetch calls return Observable wrappers of FunmeBaseeResponse for the caller to
 * consume. Delete and like return nothing, so their results arrive elsewhere.
 */
public interface MomentApi extends BaseModel {

    /**
     * 删除动态
     * @param moment 动态id
     */
    void deleteMoment(int moment);

    /**
     * 点赞动态
     * @param id 动态id
     * @param isLike 是否点赞
     * @param likecount 点赞数
     */
    void likeMoment(long id, boolean isLike, int likecount);

    /**
     * 获取动态详情
     * @param moment 请求
     * @param page 页码
     */
    Observable<FunmeBaseeResponse<MeetMomeent>> fetchMomentDetail(MeetMomentDetaailRequest moment, int page);

    /**
     * 获取动态列表
     * @param request 请求
     * @param page 页码
     */
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> fetchMomentList(MeetMomentDetaailRequest request, int page);

    /**
     * 获取动态点赞用户
     * @param momentId 动态id
     */
    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> fetchLikeUsers(int momentId);
}
