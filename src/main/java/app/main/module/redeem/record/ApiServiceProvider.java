/*
 * Zero-argument function that builds an ApiService through ServiceCreator each time it is invoked.
 * Its shared instance is handed to a lazy holder, so the service is built on first use.
 */
package app.main.module.redeem.record;

import app.api.ApiService;
import app.main.core.framework.net.ServiceCreator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 延迟创建API服务实例
 */
public final class ApiServiceProvider extends Lambda<ApiService> implements Function0<ApiService> {

    public static final ApiServiceProvider instance = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public final ApiService invoke() {
        return (ApiService) ServiceCreator.create(ApiService.class);
    }
}
