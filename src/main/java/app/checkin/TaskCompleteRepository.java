/*
 * Model that submits a completed task through the FunmeApi service, tagging the request with the
 * current user's id from UserProfile.
 */
package app.checkin;

import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.friend.UserProfile;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 任务完成仓库实现。
 * 通过接口提交任务完成请求。
 */
public final class TaskCompleteRepository extends BaseModelImpl implements TaskCompleteApi {
    /**
     * LazyKt.lazy runs FunmeApiSupplier once, under synchronization, on the first completeTask
     * call and reuses the result afterwards.
     */
    public final Lazy apiLazy = LazyKt.lazy(FunmeApiSupplier.INSTANCE);

    @Override
    public io.reactivex.Observable<FunmeBaseeResponse<Object>> completeTask(FunCompleteTaskRequest commTaskRequest) {
        Intrinsics.checkNotNullParameter(commTaskRequest, "commTaskRequest");
        return ((FunmeApi) apiLazy.getValue()).commitCompltedMission(commTaskRequest, UserProfile.Companion.getInstance().getUserId6());
    }
}
