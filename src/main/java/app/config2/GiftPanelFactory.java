/*
 * Lazy initializer for FeatureRegistry.giftPanelProvider$delegate. It builds a GiftPanelConfig
 * under session id "1133" with the ConfigReader shared through proxyProvider$delegate.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class GiftPanelFactory extends Lambda implements Function0 {
  public static final GiftPanelFactory INSTANCE = new GiftPanelFactory();

  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new GiftPanelConfig("1133", proxy);
  }

  public GiftPanelFactory() {
    super(0);
  }
}
