/*
 * Declares what the video-cover screen asks of its presenter: like a user and get the result
 * through a callback, track a click on the shown user with the page it came from, page through a
 * user's moments, and act on a user by id.
 */
package app.profile.api;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CoverPresenter extends BasePresenter<CoverView> {
    public void likeUser(int userId, Function1<? super LikeUserPrevviewInfo, Unit> consumer);

    public void trackUserClick(BaseActivity activity, MeetUserShoowInfo user, int fromPage);

    public void loadMoments(int userId, boolean cont);

    /** Puts the user on the signed-in user's blacklist. */
    public void deleteMoment(int userId);
}
