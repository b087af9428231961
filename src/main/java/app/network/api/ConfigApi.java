/*
 * Declares the Retrofit GET endpoint that fetches the config as an RxJava stream of ResponseBean,
 * sending a caller-supplied X-Signature header and any extra query parameters.
 */
package app.network.api;

import com.melvalia.xmeet.libs.ab.network.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface ConfigApi {
    @GET("/cfg")
    Observable<ResponseBean> fetchConfig(
            @Header("X-Signature") String ak,
            @QueryMap Map<String, String> extraParams

    );
}
