/*
 * Model for the check-in presenter; its single call sends a receiveCheckIn request for the current
 * user.
 */
package app.checkin;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.friend.UserShowInfo;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TaskListApiImpl extends BaseModelImpl implements TaskListApi {
    /**
     * The FunmeApi service is looked up once, on the first fetchTaskList call, and reused after
     * that.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiServiceFactory.instance);
    @Override
    public io.reactivex.Observable<FunmeBaseeResponse<Object>> fetchTaskList() {
        return ((FunmeApi) apiLazy.getValue())
            .receiveCheckIn(new FunmeBaseRequest(), UserShowInfo.companion.getInstance().getUserId6());
    }
}
