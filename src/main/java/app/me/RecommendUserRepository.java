package app.me;

import com.melvalia.xmeet.bean.FunRecommendUsserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.meet.match.view.RecommendUserApi;
import app.ui.base.BaseModelImpl;

import i.b_2;
import i.c_2;
import i.u.oo.e_2;

/**
 * Fetches platform-recommended users through the API service taken from RecommendServiceProvider.
 */
public final class RecommendUserRepository extends BaseModelImpl implements RecommendUserApi
{
    public final b_2 serviceLazy;
    
    public RecommendUserRepository() {
        this.serviceLazy = c_2.O(RecommendServiceProvider.INSTANCE);
    }
    
    @Override
    public f.O.g_2<FunmeBaseeResponse<FunRecommendUsserResponse>> fetchRecommendUsers(final FunmeBaseRequest funmeBaseRequest, final int n) {
        // body and n are passed unchanged to getPlatformRecommendUsers. The same serviceLazy field
        // serves every call on this repository.
        e_2.ooO(funmeBaseRequest, "body");
        return ((FunmeApi)this.serviceLazy.getValue()).getPlatformRecommendUsers(funmeBaseRequest, n);
    }
}
