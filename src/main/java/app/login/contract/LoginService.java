package app.login.contract;

import com.melvalia.xmeet.bean.FunSystemTimeResponse;
import com.melvalia.xmeet.bean.LikeLoginResponse;
import com.melvalia.xmeet.bean.MeetUserPhoneResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

/**
 * Model-side login requests. Every call yields an Observable whose item is a FunmeBaseResponse
 * around the typed payload.
 */
public interface LoginService extends BaseModel {
    Observable<FunmeBaseResponse<MeetUserPhoneResponse>> getUserByPhone(String cid);
    Observable<FunmeBaseResponse<LikeLoginResponse>> likeLogin();
    Observable<FunmeBaseResponse<FunSystemTimeResponse>> getSystemTime();
}
