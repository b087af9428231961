/*
 * Lazy initializer for FeatureRegistry.minPurchaseProvider$delegate. It builds a MinPurchaseConfig
 * under session id "1097" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MinPurchaseFactory extends Lambda implements Function0 {
  public static final MinPurchaseFactory INSTANCE = new MinPurchaseFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new MinPurchaseConfig("1097", proxy);
  }

  public MinPurchaseFactory() {
    super(0);
  }
}
