/*
 * Model side of the redeem detail screen: it turns a detail request plus a user id into the
 * backend call's Observable without subscribing to it.
 */
package app.redeem.listener;

import com.melvalia.xmeet.bean.FunRedeemDetailRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetailResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.client.main.redeem.contract.RedeemDetailModel;
import app.ui.base.BaseModelImpl;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Model that loads redeem details.
 */
public final class RedeemDetailModelImpl extends BaseModelImpl implements RedeemDetailModel {

    /**
     * The FunmeApi is built through ApiServiceProvider only on the first fetchDetail call and then
     * reused by this model instance.
     */
    public final Lazy apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    @Override
    public Observable<FunmeBaseeResponse<MeetRedeemDetailResponse>> fetchDetail(FunRedeemDetailRequest body, int userId) {
        return ((FunmeApi) this.apiService$delegate.getValue()).getRedeemRecordDetails(body, userId);
    }
}
