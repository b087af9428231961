/*
 * Lazy initializer for FeatureRegistry.chatIncomeProvider$delegate. It builds a ChatIncomeConfig
 * under session id "1189" with the ConfigReader shared through proxyProvider$delegate, which is
 * created on first access.
 */
package app.config2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChatIncomeFactory extends Lambda implements Function0 {
  public static final ChatIncomeFactory INSTANCE = new ChatIncomeFactory();

  @Override
  public Object invoke() {
    FeatureRegistry registry = FeatureRegistry.INSTANCE;
    ConfigReader proxy = (ConfigReader) FeatureRegistry.proxyProvider$delegate.getValue();
    return new ChatIncomeConfig("1189", proxy);
  }

  public ChatIncomeFactory() {
    super(0);
  }
}
