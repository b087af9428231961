/*
 * Zero-argument function that builds the ApiService through ServiceCreator; TaskModel hands the
 * shared INSTANCE to a Kotlin lazy, so the service is created on first use.
 */
package task.ui;

import app.main.feature.api.ApiService;
import app.main.core.framework.net.ServiceCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return (ApiService) ServiceCreator.create(ApiService.class);
    }
}
