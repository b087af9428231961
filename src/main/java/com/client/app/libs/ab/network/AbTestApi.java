/*
 * Retrofit endpoint for the A/B config: a GET of /cfg that carries a signature header and the
 * given query parameters, emitting the response bean.
 */
package com.client.app.libs.ab.network;

import com.melvalia.xmeet.libs.ab.network.ResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface AbTestApi {
    @GET("/cfg")
    Observable<ResponseBean> getConfig(
            @Header("X-Signature") String signature,
            @QueryMap Map<String, String> params
    );
}
