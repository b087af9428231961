package app.network.api;

import com.melvalia.xmeet.libs.ab.network.ResponseBean;

import f.O.g_2;

import java.util.Map;

import p.f0.b_2;
import p.f0.e_2;
import p.f0.r;

public interface ConfigApi {
    @b_2("/cfg")
    g_2<ResponseBean> fetchConfig(
            @e_2("X-Signature") String ak,
            @r Map<String, String> extraParams

    );
}
