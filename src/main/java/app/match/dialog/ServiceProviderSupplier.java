package app.match.dialog;

import app.config2.FeatureConfig;
import app.config2.FeatureRegistry;

import kotlin.jvm.functions.Function0;

/**
 * Returns the registry's feature config on each call. It holds no state, so one shared instance is
 * enough.
 */
public final class ServiceProviderSupplier implements Function0 {
    public static final ServiceProviderSupplier instance = new ServiceProviderSupplier();

    @Override
    public Object invoke() {
        FeatureRegistry registry = FeatureRegistry.INSTANCE;
        return (FeatureConfig)FeatureRegistry.featureProvider.getValue();
    }
}
