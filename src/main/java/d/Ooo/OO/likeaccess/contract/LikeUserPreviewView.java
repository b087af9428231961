package d.Ooo.OO.likeaccess.contract;

import app.ui.base.BaseModel;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;
import net.call.ApiCall;

/**
 * @Description: LikeUserPreview
 */
public interface LikeUserPreviewView extends BaseModel {
    /**
     * Builds the call that fetches one user's preview; running or cancelling it is up to the
     * caller.
     */
    ApiCall<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(int uid);
    void updateLikeState(long otherSideID, boolean likeOrDislike, int likeType);
}
