/*
 * Caches the subscription guide response as JSON. A non-null response is serialized with the
 * shared Gson and written to SubsManager2.subsGuideCache under property descriptor 0; a null
 * response leaves the earlier cache untouched.
 */
package app.subscription;

import com.melvalia.xmeet.bean.LikeSubsInfoResponse;

import com.app.core.util.GsonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*缓存json*/
public final class CacheSubsInfoAction implements Function1<LikeSubsInfoResponse, Unit> {
    /**
     * Shared instance that loadSubsGuideInfo passes as its success action.
     */
    public static final CacheSubsInfoAction INSTANCE = new CacheSubsInfoAction();

    public CacheSubsInfoAction() {
    }

    @Override
    public Unit invoke(LikeSubsInfoResponse likeSubsInfoResponse) {
        invoke2(likeSubsInfoResponse);
        return Unit.INSTANCE;
    }

    public final void invoke2(LikeSubsInfoResponse it) {
        if (it != null) {
            String json = GsonUtil.gson().toJson(it);
            SubsManager2.subsGuideCache.setValue(SubsManager2.propertyDescriptors[0], json);
        }
    }
}
