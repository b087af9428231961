package app.net.api;

import com.melvalia.xmeet.sub.api.FunmeResponseResult;
import com.melvalia.xmeet.sub.api.FunmeSubsBody;

import f.O.g_2;
import f.O.n_2;

import p.f0.k_2;
import p.f0.o;

/**
*
* 订阅 API
*
**/
public interface SubsApi {
    @k_2("/ISO1865003")
    g_2<FunmeResponseResult> subscribe(
            @o FunmeSubsBody body
    );

    @k_2("/ISO1865003")
    n_2<FunmeResponseResult> subscribeRx(
            @o FunmeSubsBody body
    );
}
