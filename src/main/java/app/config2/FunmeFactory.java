/*
 * Lazy initializer for FeatureRegistry.funmeProvider$delegate. It builds a FunmeConfig under
 * session id "1503" with the shared ConfigReader from proxyProvider$delegate.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FunmeFactory extends Lambda implements Function0 {
  public static final FunmeFactory INSTANCE = new FunmeFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new FunmeConfig("1503", proxy);
  }

  public FunmeFactory() {
    super(0);
  }
}
