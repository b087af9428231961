/*
 * Returns recommend algorithm names from the keys "funme_nearby", "funme_all" and "funme_new",
 * each "Algorithm_0" when unset. The type-numbered getters forward to these three.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class FunmeConfig extends BaseConfig {
  public FunmeConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");

  }

  public final String getNearbyAlgorithm() {
    String algorithm = this.getValue("funme_nearby");
    // Only null falls back to the default; an empty or unrecognised string from the reader is
    // returned unchanged.
    return  algorithm == null ? "Algorithm_0" : algorithm;
  }

  public final String getAllAlgorithm() {
    String algorithm = this.getValue("funme_all");
    return  algorithm == null ? "Algorithm_0" : algorithm;
  }

  public final String getNewAlgorithm() {
    String algorithm = this.getValue("funme_new");
    return algorithm == null ? "Algorithm_0" : algorithm;
  }

  // By recommend type: 1 is the for-you list (all), 2 nearby, 3 new.
  public final String getFirstTypeAlgorithm() {
    return getAllAlgorithm();
  }

  public final String getSecondTypeAlgorithm() {
    return getNearbyAlgorithm();
  }

  public final String getThirdTypeAlgorithm() {
    return getNewAlgorithm();
  }
}
