/*
 * Declares a Retrofit JSON POST for uploading statistics. The arguments fill the p, tk and time
 * path segments, and the request body is sent as given.
 */
package app.statistics.upload;

import com.melvalia.xmeet.libs.statistics.bean.Response;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Path;

public interface StatisticUploadApi {
    /**
     * time is written into the path as its decimal value, so p "a", tk "b" and time 12 give
     * /e/a/b/12.
     */
    @POST("/e/{p}/{tk}/{time}")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Call<Response> uploadStatistics(
            @Path("p") String p,
            @Path("tk") String tk,
            @Path("time") long time,
            @Body RequestBody body
    );
}
