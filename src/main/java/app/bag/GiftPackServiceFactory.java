/*
 * Supplies the ApiService for GiftPackAutoShower's lazy service field by asking ApiServiceProvider
 * when that field is first read; it holds no state, so one INSTANCE is shared.
 */
package app.bag;

import app.api.ApiService;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftPackServiceFactory extends Lambda implements Function0 {
    public static final GiftPackServiceFactory INSTANCE = new GiftPackServiceFactory();

    @Override
    public Object invoke() {
        return (ApiService) ApiServiceProvider.getService(ApiService.class);
    }

    public GiftPackServiceFactory() {
        super(0);
    }
}
