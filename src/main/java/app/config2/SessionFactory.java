/*
 * Initializer behind FeatureRegistry.proxyProvider$delegate. Each call makes a new ConfigLoader,
 * so sharing comes only from the lazy.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SessionFactory extends Lambda implements Function0 {
  public static final SessionFactory INSTANCE = new SessionFactory();

  @Override
  public Object invoke() {
    return new ConfigLoader();
  }

  public SessionFactory() {
    super(0);
  }
}
