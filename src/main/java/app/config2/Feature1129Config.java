package app.config2;

import i.u.oo.e_2;

/**
 * Feature1129Factory builds this with sid "1129"; all lookups go through BaseConfig.getValue.
 */
public final class Feature1129Config extends BaseConfig {
  public Feature1129Config(String sid, ConfigReader proxy) {
    super(sid, proxy);

    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }
}
