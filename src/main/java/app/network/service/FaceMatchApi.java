/*
 * Declares the Retrofit POST endpoint for face matching, sending the FaceMatchRequest as the body
 * and emitting the FaceMatchResponse through an RxJava Observable.
 */
package app.network.service;

import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchRequest;
import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface FaceMatchApi {
    @POST("/api/v1/face_match")
    Observable<FaceMatchResponse> matchFace(@Body FaceMatchRequest request);
}
