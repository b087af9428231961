package app.moment.api;

import com.melvalia.xmeet.bean.FunDeleteMomeentRequest;
import com.melvalia.xmeet.bean.FunMomentLikkeRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetTranslateeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;

import app.ui.base.BaseModelImpl;
import moment.api.MomentNetworkApi;

import f.O.g_2;
import f.O.n_2;

import i.b_2;
import i.u.oo.e_2;

/**
 * Moment network calls. Each method passes its body, and userId6 where there is one, to the
 * FunmeApi service and returns the result unchanged.
 */
public class MomentApi extends BaseModelImpl implements MomentNetworkApi {

    public final b_2 serviceLazy;

    public MomentApi() {
        // The service comes from MomentApiServiceLazy, which asks ApiServiceProvider for FunmeApi.
        // The constructor itself sends no request.
        this.serviceLazy = i.c_2.O(MomentApiServiceLazy.INSTANCE);
    }

    public final FunmeApi getService() {
        return (FunmeApi) this.serviceLazy.getValue();
    }

    @Override
    public g_2<FunmeBaseeResponse<LikeUserPrevviewInfo>> requestUserPreview(LikeProfileRRequest body, int userId6) {
        e_2.ooO(body, "body");
        return getService().getUserProfile(body, userId6);
    }

    @Override
    public g_2<FunmeBaseeResponse<Object>> requestDeleteMoment(FunDeleteMomeentRequest body, int userId6) {
        e_2.ooO(body, "body");
        return getService().deleteMoment(body, userId6);
    }

    @Override
    public n_2<FunmeBaseeResponse<String>> requestTranslate(MeetTranslateeRequest body) {
        e_2.ooO(body, "body");
        return getService().translate(body);
    }

    @Override
    public g_2<FunmeBaseeResponse<Object>> requestLikeMoment(FunMomentLikkeRequest body, int userId6) {
        e_2.ooO(body, "body");
        return getService().likeMoment(body, userId6);
    }

    @Override
    public g_2<FunmeBaseeResponse<Object>> requestUnlikeMoment(FunMomentLikkeRequest body, int userId6) {
        e_2.ooO(body, "body");
        return getService().unlikeMoment(body, userId6);
    }
}
