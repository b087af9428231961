/*
 * Supplies the network ApiService as a zero-argument function, so ReplyRepository can create it
 * lazily on first use.
 */
package app.feedback.list;

import app.api.ApiService;
import app.main.core.framework.net.ServiceCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides instance of [ApiService]
 */
public final class ApiServiceProvider extends Lambda<ApiService> implements Function0<ApiService> {

    /**
     * One shared instance is enough because the function holds no state.
     */
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public ApiService invoke() {
        // Each call asks ServiceCreator for a new service; with the lazy holder in ReplyRepository
        // this runs once per repository.
        return (ApiService) ServiceCreator.create(ApiService.class);
    }
}
