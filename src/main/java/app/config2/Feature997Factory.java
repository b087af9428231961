/*
 * Lazy initializer for FeatureRegistry.feature997Provider$delegate. It builds a Feature997Config
 * under session id "997" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature997Factory extends Lambda implements Function0 {
  public static final Feature997Factory INSTANCE = new Feature997Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature997Config("997", proxy);
  }

  public Feature997Factory() {
    super(0);
  }
}
