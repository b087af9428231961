package app.chat.callback;

import app.api.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * API服务提供者
 * <p>
 * 供 Lazy 初始化时创建 ApiService 实例
 */
public final class ApiServiceProvider extends Lambda implements Function0 {
    /**
     * 单例实例
     */
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    /**
     * 获取API服务实例
     * 
     * @return ApiService实例
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Runs when ChatStarter's Lazy is first read. The cast only narrows the factory's result
        // to ApiService.
        return (ApiService) app.network.ApiServiceProvider.create(ApiService.class);
    }

    /**
     * 构造函数，参数个数为 0
     */
    public ApiServiceProvider() {
        super(0);
    }
}
