package app.network.service;

import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchRequest;
import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchResponse;

import f.O.g_2;

import p.f0.k_2;
import p.f0.o;

public interface FaceMatchApi {
    @k_2("/api/v1/face_match")
    g_2<FaceMatchResponse> matchFace(@o FaceMatchRequest request);
}
