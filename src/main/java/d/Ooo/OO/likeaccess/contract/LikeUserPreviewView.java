/*
 * Model-side contract that fetches a user preview as an Observable response and sends a like or
 * dislike with a like type.
 */
package d.Ooo.OO.likeaccess.contract;

import app.ui.base.BaseModel;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;
import io.reactivex.Observable;

/**
 * @Description: LikeUserPreview
 */
public interface LikeUserPreviewView extends BaseModel {
    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(int uid);
    void updateLikeState(long otherSideID, boolean likeOrDislike, int likeType);
}
