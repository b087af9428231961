/*
 * Lazy initializer for FeatureRegistry.feature1067Provider$delegate. It builds a Feature1067Config
 * under session id "1067" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1067Factory extends Lambda implements Function0 {
  public static final Feature1067Factory INSTANCE = new Feature1067Factory();

  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1067Config("1067", proxy);
  }

  public Feature1067Factory() {
    super(0);
  }
}
