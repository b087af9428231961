/*
 * Kotlin supplier that returns the Feature997Config held by the lazy delegate in FeatureRegistry.
 * The shared instance keeps no state of its own.
 */
package app.match.dialog;

import app.config2.Feature997Config;
import app.config2.FeatureRegistry;

import kotlin.jvm.functions.Function0;

public final class ServiceProviderSupplier implements Function0<Feature997Config> {
    public static final ServiceProviderSupplier instance = new ServiceProviderSupplier();

    @Override
    public Feature997Config invoke() {
        FeatureRegistry registry = FeatureRegistry.INSTANCE;
        // Lazy.getValue builds the config on first access and returns that same object on later
        // calls.
        return (Feature997Config)FeatureRegistry.feature997Provider$delegate.getValue();
    }
}
