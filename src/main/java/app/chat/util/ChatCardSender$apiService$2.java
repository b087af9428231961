/*
 * Supplies the ApiService behind ChatCardSender's lazy apiService field. LazyKt.lazy calls invoke
 * once, on first access, and keeps the created service.
 */
package app.chat.util;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatCardSender$apiService$2 extends Lambda implements Function0 {
    /**
     * A single shared instance, since the lambda captures nothing.
     */
    public static final ChatCardSender$apiService$2 INSTANCE = new ChatCardSender$apiService$2();

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.create(ApiService.class);
    }

    public ChatCardSender$apiService$2() {
        super(0);
    }
}
