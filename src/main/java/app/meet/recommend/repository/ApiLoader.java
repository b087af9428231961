/*
 * Singleton no-argument function that returns the ApiService from ApiServiceProvider.
 * MeetRecommendRepository passes it to lazy so the service is fetched on first use.
 */
package app.meet.recommend.repository;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ApiLoader extends Lambda implements Function0 {
    public static final ApiLoader INSTANCE = new ApiLoader();

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }

    public ApiLoader() {
        super(0);
    }
}
