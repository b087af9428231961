/*
 * Lazy initializer for FeatureRegistry.feature1129Provider$delegate. It builds a Feature1129Config
 * under session id "1129" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1129Factory extends Lambda implements Function0 {
  public static final Feature1129Factory INSTANCE = new Feature1129Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1129Config("1129", proxy);
  }

  public Feature1129Factory() {
    super(0);
  }
}
