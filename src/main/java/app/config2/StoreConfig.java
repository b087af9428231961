package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class StoreConfig extends BaseConfig {
  public StoreConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }

  public final String getDefaultStore() {
    String value;
    // A missing key gives the string "0"; any other value, even an empty one, is returned
    // unchanged.
    return (value = this.getValue("store_default")) == null ? "0" : value;
  }

  /** The price tab the buy dialog starts on: the same store_default value, "0" when unset. */
  public final String getDefaultIndex() {
    return getDefaultStore();
  }
}
