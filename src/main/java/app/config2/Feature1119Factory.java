/*
 * Lazy initializer for FeatureRegistry.feature1119Provider$delegate. It builds a Feature1119Config
 * under session id "1119" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1119Factory extends Lambda implements Function0 {
  public static final Feature1119Factory INSTANCE = new Feature1119Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1119Config("1119", proxy);
  }

  public Feature1119Factory() {
    super(0);
  }
}
