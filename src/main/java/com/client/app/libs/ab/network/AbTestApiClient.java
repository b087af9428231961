package com.client.app.libs.ab.network;

import app.network.api.ApiClient;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

/**
 * The A/B host's Retrofit client, built on first use from the one ApiClient for ApiClient.baseUrl.
 */
public final class AbTestApiClient {
    /**
     * Holder for static members only; INSTANCE is null and not needed.
     */
    public static final AbTestApiClient INSTANCE = null;
    public static final Lazy<AbTestApiClient> lazyInstance = LazyKt.lazy(AbTestApiClient::new);

    public final Retrofit retrofit;

    private AbTestApiClient() {
        this.retrofit = ApiClient.Companion.instance().getRetrofit();
    }
}
