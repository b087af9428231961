/*
 * Lazy initializer for FeatureRegistry.feature1457Provider. It builds a Feature1457Config under
 * session id "1457" with the ConfigReader shared through proxyProvider$delegate, which is created
 * on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1457Factory extends Lambda implements Function0 {
  public static final Feature1457Factory INSTANCE = new Feature1457Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1457Config("1457", proxy);
  }

  public Feature1457Factory() {
    super(0);
  }
}
