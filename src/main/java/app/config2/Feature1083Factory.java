/*
 * Lazy initializer for FeatureRegistry.feature1083Provider$delegate. It builds a Feature1083Config
 * under session id "1083" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1083Factory extends Lambda implements Function0 {
  public static final Feature1083Factory INSTANCE = new Feature1083Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1083Config("1083", proxy);
  }

  public Feature1083Factory() {
    super(0);
  }
}
