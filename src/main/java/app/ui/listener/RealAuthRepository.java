package app.ui.listener;

import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.ui.base.BaseModelImpl;

public final class RealAuthRepository extends BaseModelImpl implements RealAuthService {
    public final i.b_2 apiLazy = i.c_2.O(RealAuthRepository$apiLazy$2.INSTANCE);

    @Override
    public f.O.g_2<FunmeBaseeResponse<Object>> requestAuth(final LikeAuthenticattionRequest request, final int userId) {
        i.u.oo.e_2.ooO(request, "request");
        // Returns the call unsubscribed; UploadResultCallback subscribes to it with the success
        // and error handlers.
        return ((FunmeApi) apiLazy.getValue()).liveAuthenticate(request, userId);
    }
}
