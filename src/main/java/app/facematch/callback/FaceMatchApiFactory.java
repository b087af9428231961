/*
 * Builds the face-match Retrofit service from the shared ServiceClient's Retrofit instance;
 * FaceMatchApiHolder wraps this function in a lazy so the proxy is created on first use.
 */
package app.facematch.callback;

import app.network.service.FaceMatchApi;
import app.network.service.ServiceClient;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FaceMatchApiFactory extends Lambda implements Function0 {
    public static final FaceMatchApiFactory INSTANCE = new FaceMatchApiFactory();

    public FaceMatchApiFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        ServiceClient serviceClient = ServiceClient.Companion.instance();
        return (FaceMatchApi) serviceClient.getRetrofit().create(FaceMatchApi.class);
    }
}
