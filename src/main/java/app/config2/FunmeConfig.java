package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class FunmeConfig extends BaseConfig {
  public FunmeConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");

  }

  /**
   * Each getter returns the raw remote string. Only a missing key becomes "Algorithm_0"; an empty
   * string passes through.
   */
  public final String getNearbyAlgorithm() {
    String str = this.getValue("funme_nearby");
    return  str == null ? "Algorithm_0" : str;
  }

  public final String getAllAlgorithm() {
    String str = this.getValue("funme_all");
    return  str == null ? "Algorithm_0" : str;
  }

  public final String getNewAlgorithm() {
    String str = this.getValue("funme_new");
    return str == null ? "Algorithm_0" : str;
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
