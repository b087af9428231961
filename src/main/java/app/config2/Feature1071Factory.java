/*
 * Lazy initializer for FeatureRegistry.feature1071Provider$delegate. It builds a Feature1071Config
 * under session id "1071" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1071Factory extends Lambda implements Function0 {
  public static final Feature1071Factory INSTANCE = new Feature1071Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1071Config("1071", proxy);
  }

  public Feature1071Factory() {
    super(0);
  }
}
