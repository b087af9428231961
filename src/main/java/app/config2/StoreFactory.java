/*
 * Lazy initializer for FeatureRegistry.storeProvider. It builds a StoreConfig under session id
 * "1405" with the ConfigReader shared through proxyProvider$delegate.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StoreFactory extends Lambda implements Function0 {
  public static final StoreFactory INSTANCE = new StoreFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new StoreConfig("1405", proxy);
  }

  public StoreFactory() {
    super(0);
  }
}
