/*
 * Retrofit GET to /api/v4/product/versions with app key, device and timestamp query parameters,
 * returning a Version.
 */
package d.Ooo.OO.e0.service;

import com.melvalia.xmeet.libs.update.bean.Version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    @GET("/api/v4/product/versions")
    Call<Version> fetchVersions(@Query("app_key") String appKey, @Query("device") String device, @Query("timestamp") long timestamp);
}
