package app.main.core.register.contract;

import com.melvalia.xmeet.bean.FunRegisterrRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.LikeValidateInvitteCodeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;

import kotlin.Unit;

/**
 * Registration model contract. validateInviteCode returns no payload (Unit), while register
 * returns the login response.
 */
public abstract interface RegisterService extends BaseModel {

    public abstract g_2<FunmeBaseeResponse<LikeLoginReesponse>> register(FunRegisterrRequest body, String type);

    public abstract g_2<FunmeBaseeResponse<Unit>> validateInviteCode(LikeValidateInvitteCodeRequest body, int flag);

}
