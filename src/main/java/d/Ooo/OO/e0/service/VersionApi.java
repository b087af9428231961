package d.Ooo.OO.e0.service;

import com.melvalia.xmeet.libs.update.bean.Version;

import p.OooO;
import p.f0.b_2;
import p.f0.q;

public interface VersionApi {
    /**
     * Sends app_key, device and timestamp as query parameters on this path.
     */
    @b_2("/api/v4/product/versions")
    OooO<Version> fetchVersions(@q("app_key") String appKey, @q("device") String device, @q("timestamp") long timestamp);
}
