package app.login.contract;

import com.melvalia.xmeet.bean.FunSystemTimeResponse;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.MeetUserPhoneResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

/**
 * Model-side login requests. Every call yields an Observable whose item is a FunmeBaseeResponse
 * around the typed payload.
 */
public interface LoginService extends BaseModel {
    Observable<FunmeBaseeResponse<MeetUserPhoneResponse>> getUserByPhone(String cid);
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> likeLogin();
    Observable<FunmeBaseeResponse<FunSystemTimeResponse>> getSystemTime();
}
