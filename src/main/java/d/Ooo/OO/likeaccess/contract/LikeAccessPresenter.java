/*
 * Presenter contract for the like-access screen: loading a user preview with a success callback,
 * reloading data and toggling the skeleton.
 */
package d.Ooo.OO.likeaccess.contract;

import app.ui.base.BasePresenter;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @Description: LikeAccess Presenter
 */
public interface LikeAccessPresenter extends BasePresenter<LikeAccessView> {
    void loadUserPreview(int userId,Function1<? super LikeUserPrevviewInfo, Unit> editSuccess);
    void reloadData();
    void hideSkeleton();
    void showSkeleton();
}
