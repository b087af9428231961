package app.config2;

import i.u.oo.e_2;

/**
 * Feature997Factory builds this with sid "997"; all lookups go through BaseConfig.getValue.
 */
public final class Feature997Config extends BaseConfig {
  public Feature997Config(String sid, ConfigReader proxy) {
    super(sid, proxy);
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }
}
