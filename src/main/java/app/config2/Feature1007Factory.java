/*
 * Lazy initializer for FeatureRegistry.feature1007Provider$delegate. It builds a Feature1007Config
 * under session id "1007" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1007Factory extends Lambda implements Function0 {
  public static final Feature1007Factory INSTANCE = new Feature1007Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1007Config("1007", proxy);
  }

  public Feature1007Factory() {
    super(0);
  }
}
