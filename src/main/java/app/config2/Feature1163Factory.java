/*
 * Lazy initializer for FeatureRegistry.feature1163Provider$delegate. It builds a Feature1163Config
 * under session id "1163" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1163Factory extends Lambda implements Function0 {
  public static final Feature1163Factory INSTANCE = new Feature1163Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1163Config("1163", proxy);
  }

  public Feature1163Factory() {
    super(0);
  }
}
