package app.login.model;

import app.main.core.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.login.contract.LoginService;

import com.melvalia.xmeet.bean.FunPhoneReequest;
import com.melvalia.xmeet.bean.FunSystemTimeeResponse;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.MeetUserPhoneeResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import f.O.g_2;

import i.Lazy;
import i.LazyKt;
import i.u.oo.Intrinsics;

/**
 * Remote source for the login screen. Each method builds its request body and returns the API call
 * for the caller to launch.
 */
public final class LoginRemoteSource extends BaseModelImpl implements LoginService {
    /**
     * The API service is created on first use and then shared by every call on this instance.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiServiceProvider.instance);

    @Override
    public g_2<FunmeBaseeResponse<MeetUserPhoneeResponse>> getUserByPhone(String str) {
        Intrinsics.ooO(str, "phone");
        return getApi().queryUser(new FunPhoneReequest(str));
    }

    @Override
    public g_2<FunmeBaseeResponse<LikeLoginReesponse>> likeLogin() {
        return getApi().login(new FunmeBaseRequest());
    }

    @Override
    public g_2<FunmeBaseeResponse<FunSystemTimeeResponse>> getSystemTime() {
        // Server time is read from the getFreeTimes endpoint.
        return getApi().getFreeTimes(new FunmeBaseRequest());
    }

    public final ApiService getApi() {
        return (ApiService) this.apiLazy.getValue();
    }
}
