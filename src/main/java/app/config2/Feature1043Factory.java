/*
 * Lazy initializer for FeatureRegistry.feature1043Provider$delegate. It builds a Feature1043Config
 * under session id "1043" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1043Factory extends Lambda implements Function0 {
  public static final Feature1043Factory INSTANCE = new Feature1043Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1043Config("1043", proxy);
  }

  public Feature1043Factory() {
    super(0);
  }
}
