/*
 * Data source for the visitor screen. It sends paged record requests whose results reach the
 * presenter through FetchSuccessCallback and FetchErrorCallback, and it builds user-preview
 * Observables that the presenter subscribes to. The API service is created lazily on first use,
 * and the user id is read from a preference on every page request.
 */
package app.visitors;

import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetAccessRecordRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.ui.base.BaseModelImpl;
import app.util.PrefDelegate;
import d.Ooo.OO.likeaccess.contract.LikeUserPreviewView;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class VisitorModel extends BaseModelImpl implements LikeUserPreviewView {

    /**
     * Preference-backed user id with default 0, read through the property reference held in
     * $$delegatedProperties.
     */
    public final PrefDelegate userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    public final Lazy api = LazyKt.lazy(ApiSupplier.INSTANCE);
    public final VisitorPresenter presenter;
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[] {
         new PropertyReference1Impl(VisitorModel.class, "userId", "getUserId()I", 0)
    };

    public VisitorModel(VisitorPresenter p)
    {
        super();
        presenter = p;
    }

    @Override
    public void updateLikeState(long cursor, boolean reset, int taskid) {
        CommonHelpers.logInfoPair("开始拉取谁看过我 任务id：", taskid, "user_info");

        // The cursor is sent only for a load-more with a non-zero cursor; a reset or cursor 0
        // sends null. For example, reset=true with cursor 1234 still sends null.
        RequestHelper.request((
            (FunmeApi) api.getValue()).getAccessRecords(new MeetAccessRecordRequest(
        !reset && cursor != 0L ? Long.valueOf(cursor) : null),
        ((Number)this.userIdPref.getValue($$delegatedProperties[0])).intValue()),
        this,
        null,
        false,
        new FetchSuccessCallback(taskid, this, reset),
        new FetchErrorCallback(taskid, this, reset));
    }

    @Override
    public Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(int userId) {
        LikeProfileRRequest request = (new LikeProfileRRequest(Integer.valueOf(userId), false, 2, null));
        return (((FunmeApi) this.api.getValue()).getUserProfile(request, UserProfile.Companion.getInstance().getUserId6()));
    }
}
