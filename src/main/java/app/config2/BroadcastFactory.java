/*
 * Lazy initializer for FeatureRegistry.broadcastProvider$delegate. It builds a BroadcastConfig
 * under session id "1171" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BroadcastFactory extends Lambda implements Function0 {
  public static final BroadcastFactory INSTANCE = new BroadcastFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new BroadcastConfig("1171", proxy);
  }

  public BroadcastFactory() {
    super(0);
  }
}
