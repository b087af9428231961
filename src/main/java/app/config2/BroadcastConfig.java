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
    String str = this.getValue("broadcast_effect");
    if (str != null) {
      Float parsed = StringsKt.toFloatOrNull(str);
      if (parsed != null) {
        return (int) (float) parsed;
      }
    }

    return 499;
  }

  public final int getBroadcastMin() {
    String str = this.getValue("broadcast_min");
    if (str != null) {
      // Integer path through StringsKt.toIntOrNull. A null result falls through to the default of 19, or 100 for
      // the lock.
      Integer parsed = StringsKt.toIntOrNull(str);
      if (parsed != null) {
        return parsed;
      }
    }

    return 19;
  }


  public final int getBroadcastLock() {
    String str = this.getValue("broadcast_lock");
    if (str != null) {
      Integer parsed = StringsKt.toIntOrNull(str);
      if (parsed != null) {
        return parsed;
      }
    }

    return 100;
  }
}
