package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FirstPurchaseFactory extends Lambda implements Function0 {
  public static final FirstPurchaseFactory INSTANCE = new FirstPurchaseFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    // The sid "1115" does not follow the class name. FirstPurchaseConfig lookups all run under it.
    return new FirstPurchaseConfig("1115", proxy);
  }

  public FirstPurchaseFactory() {
    super(0);
  }
}
