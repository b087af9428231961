package app.profile.api;

import com.melvalia.xmeet.bean.FunUserMomenntRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import f.O.g_2;

/**
 * Each call returns a g_2 wrapping a FunmeBaseeResponse; the page number travels beside the
 * request object, not inside it.
 */
public interface ProfileApi extends BaseModel {
    public g_2<FunmeBaseeResponse<MeetMomentReesponse>> loadMoments(FunUserMomenntRequest request, int nextPager);

    public g_2<FunmeBaseeResponse<LikeUserPrevviewInfo>> loadLikeProfile(LikeProfileRRequest request, int nextPager);

    /**
     * Only a numeric type is sent, so the target user is not part of this call's arguments.
     */
    public g_2<FunmeBaseeResponse<Object>> reportUser(int type);
}
