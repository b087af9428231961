/*
 * Remote model for the login screens. Each LoginService method wraps its argument in a request
 * body and returns the ApiService call as an Observable, leaving subscription to the caller. The
 * ApiService comes from a lazy holder, so it is built on the first request and reused after that.
 */
package app.login.model;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.login.contract.LoginService;

import com.melvalia.xmeet.bean.FunPhoneRequest;
import com.melvalia.xmeet.bean.FunSystemTimeResponse;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.MeetUserPhoneResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRemoteSource extends BaseModelImpl implements LoginService {
    /**
     * LazyKt.lazy with one argument is synchronized, so concurrent first calls still create one
     * service.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiServiceProvider.instance);

    @Override
    public Observable<FunmeBaseeResponse<MeetUserPhoneResponse>> getUserByPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // The phone number is sent as given; no format check happens here.
        return getApi().queryUser(new FunPhoneRequest(phone));
    }

    @Override
    public Observable<FunmeBaseeResponse<LikeLoginReesponse>> likeLogin() {
        // likeLogin and getSystemTime both send a base request that carries no fields of its own.
        return getApi().login(new FunmeBaseRequest());
    }

    @Override
    public Observable<FunmeBaseeResponse<FunSystemTimeResponse>> getSystemTime() {
        return getApi().getFreeTimes(new FunmeBaseRequest());
    }

    public final ApiService getApi() {
        return (ApiService) this.apiLazy.getValue();
    }
}
