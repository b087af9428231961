/*
 * Lazy initializer for FeatureRegistry.feature1047Provider$delegate. It builds a Feature1047Config
 * under session id "1047" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Feature1047Factory extends Lambda
    implements Function0 {
  public static final Feature1047Factory INSTANCE = new Feature1047Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Feature1047Config("1047", proxy);
  }

  public Feature1047Factory() {
    super(0);
  }
}
