package app.profile.api;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter contract for the video cover screen, bound to a CoverView.
 */
public interface CoverPresenter extends BasePresenter<CoverView> {
    /**
     * The like profile is delivered through the consumer callback rather than a return value.
     */
    public void fetchLikeProfile(int userId, Function1<? super LikeUserPrevviewInfo, Unit> consumer);

    public void openUserShow(BaseActivity activity, MeetUserShoowInfo user, int fromPage);

    public void setLikeStatus(int status, boolean haveLiked);

    public void refreshUserInfo(int userId);
}
