/*
 * Lazy initializer for FeatureRegistry.show937Provider$delegate. It builds a Show937Config under
 * session id "937" with the ConfigReader shared through proxyProvider$delegate.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Show937Factory extends Lambda implements Function0 {
  public static final Show937Factory INSTANCE = new Show937Factory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new Show937Config("937", proxy);
  }

  public Show937Factory() {
    super(0);
  }
}
