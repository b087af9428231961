package app.config2;

import i.u.oo.e_2;

public final class StoreConfig extends BaseConfig {
  public StoreConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }

  public final String getDefaultStore() {
    String value;
    // A missing key gives the string "0"; any other value, even an empty one, is returned
    // unchanged.
    return (value = this.getValue("store_default")) == null ? "0" : value;
  }
}
