/*
 * Turns the "uk_chatincome" multiplier into a whole percentage above one times.
 */
package app.config2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatIncomeConfig extends BaseConfig {
  public ChatIncomeConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");

  }

  public final int getChatIncome() {
    float defaultIncome = 1.7F;
    String value;
    Float multiplier;
    // The value is read through the registry's lazy ChatIncomeConfig, not this, so that instance's
    // session id applies. For example, "1.5" gives (int) 150 - 100 = 50, and a missing or
    // unparsable value uses 1.7.
    if ((value = FeatureRegistry.INSTANCE
        .getChatIncomeConfig().getValue("uk_chatincome")) == null
        || (multiplier = StringsKt.toFloatOrNull(value)) == null) {
      multiplier = Float.valueOf(defaultIncome);
    }
    // 倍数换算为超出 1 倍的百分比
    return (int) (multiplier * 100F) - 100;
  }
}
