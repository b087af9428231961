package app.statistics.upload;

import com.melvalia.xmeet.libs.statistics.bean.Response;

import l.c0;

import p.OooO;
import p.f0.g_2;
import p.f0.k_2;
import p.f0.o;
import p.f0.p_2;

public interface StatisticUploadApi {
    /**
     * Each path placeholder is filled from the parameter tagged with the same name.
     */
    @k_2("/e/{p}/{tk}/{time}")
    @g_2({"FunConttent-Type: application/json;charset=UTF-8"})
    OooO<Response> uploadStatistics(
            @p_2("p") String p,
            @p_2("tk") String tk,
            @p_2("time") long time,
            @o c0 body
    );
}
