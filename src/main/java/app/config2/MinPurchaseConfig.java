/*
 * Reads "minimum_purchase" under its session id as a float and casts it to an int.
 */
package app.config2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MinPurchaseConfig extends BaseConfig {
  public MinPurchaseConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }

  /**
   * 远端值去掉小数部分，缺省为 7
   */
  public final int getMinimumPurchase() {
    String value;
    Float minimumPurchase;
    // The cast truncates toward zero, so "9.8" gives 9 and "-2.5" gives -2. Text that
    // StringsKt.toFloatOrNull rejects takes the else branch.
    if ((value = this.getValue("minimum_purchase")) != null && (
        (minimumPurchase = StringsKt.toFloatOrNull(value)) != null)) {
      return (int) (float) minimumPurchase;
    } else {
      return 7;
    }
  }
}
