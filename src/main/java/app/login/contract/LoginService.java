package app.login.contract;

import com.melvalia.xmeet.bean.FunSystemTimeeResponse;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.MeetUserPhoneeResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import net.api.ApiCall;

/**
 * Model-side login requests. Every call yields an ApiCall whose body is a FunmeBaseeResponse
 * around the typed payload.
 */
public interface LoginService extends BaseModel {
    ApiCall<FunmeBaseeResponse<MeetUserPhoneeResponse>> getUserByPhone(String cid);
    ApiCall<FunmeBaseeResponse<LikeLoginReesponse>> likeLogin();
    ApiCall<FunmeBaseeResponse<FunSystemTimeeResponse>> getSystemTime();
}
