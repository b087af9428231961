package app.config2;

import i.u.oo.f_2;
import kotlin.jvm.functions.Function0;

public final class GiftPanelFactory extends f_2 implements Function0 {
  public static final GiftPanelFactory INSTANCE = new GiftPanelFactory();

  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    // The sid "1133" does not follow the class name. GiftPanelConfig reads "valentine_giftpanel"
    // under it.
    return new GiftPanelConfig("1133", proxy);
  }

  public GiftPanelFactory() {
    super(0);
  }
}
