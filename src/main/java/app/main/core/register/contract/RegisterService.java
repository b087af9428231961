/*
 * Model contract for registration network calls. It submits a registration request together with a
 * type string and validates an invite code with an int flag. Each call returns an RxJava
 * Observable of the wrapped server response.
 */
package app.main.core.register.contract;

import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.LikeValidateInviteCodeRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import kotlin.Unit;

public abstract interface RegisterService extends BaseModel {

    public abstract Observable<FunmeBaseeResponse<LikeLoginReesponse>> register(FunRegisterRequest body, String type);

    public abstract Observable<FunmeBaseeResponse<Unit>> validateInviteCode(LikeValidateInviteCodeRequest body, int flag);

}
