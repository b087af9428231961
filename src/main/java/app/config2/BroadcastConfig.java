package app.config2;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 广播配置
 */
public final class BroadcastConfig extends BaseConfig {
  public BroadcastConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");

  }

  /**
   * 广播特效
   */
  public final int getBroadcastEffect() {
    // Float path, so fractions truncate: "499.7" gives 499. A missing key or null from StringsKt.toFloatOrNull
    // gives 499.
    String value = this.getValue("broadcast_effect");
    if (value != null) {
      Float parsed = StringsKt.toFloatOrNull(value);
      if (parsed != null) {
        return (int) (float) parsed;
      }
    }

    return 499;
  }

  public final int getBroadcastMin() {
    String value = this.getValue("broadcast_min");
    if (value != null) {
      // Integer path through StringsKt.toIntOrNull. A null result falls through to the default of 19, or 100 for
      // the lock.
      Integer parsed = StringsKt.toIntOrNull(value);
      if (parsed != null) {
        return parsed;
      }
    }

    return 19;
  }


  public final int getBroadcastLock() {
    String value = this.getValue("broadcast_lock");
    if (value != null) {
      Integer parsed = StringsKt.toIntOrNull(value);
      if (parsed != null) {
        return parsed;
      }
    }

    return 100;
  }

  // The names the broadcast settings screen reads: the effect threshold, the minimum and the lock.
  public final int getFirstValue() {
    return getBroadcastEffect();
  }

  public final int getSecondValue() {
    return getBroadcastMin();
  }

  public final int getThirdValue() {
    return getBroadcastLock();
  }

  // The three price tiers a gift's broadcast level is chosen by, in rising order: the minimum
  // (19), the lock (100) and the effect threshold (499).
  public final int getMinPrice() {
    return getBroadcastMin();
  }

  public final int getMidPrice() {
    return getBroadcastLock();
  }

  public final int getMaxPrice() {
    return getBroadcastEffect();
  }

  /**
   * Characters of a broadcast shown per 2 seconds (BroadcastManager.computeDelay): "broadcast_rate",
   * 10 while it is unset or not a whole number above 0.
   */
  public final int getRate() {
    String value = this.getValue("broadcast_rate");
    if (value != null) {
      Integer parsed = StringsKt.toIntOrNull(value);
      if (parsed != null && parsed > 0) {
        return parsed;
      }
    }
    return 10;
  }
}
