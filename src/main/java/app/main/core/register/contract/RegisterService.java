package app.main.core.register.contract;

import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.LikeLoginResponse;
import com.melvalia.xmeet.bean.LikeValidateInviteCodeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Registration model contract. validateInviteCode returns no payload (Unit), while register
 * returns the login response.
 */
public abstract interface RegisterService extends BaseModel {

    public abstract Observable<FunmeBaseResponse<LikeLoginResponse>> register(FunRegisterRequest body, String type);

    public abstract Observable<FunmeBaseResponse<Unit>> validateInviteCode(LikeValidateInviteCodeRequest body, int flag);

}
