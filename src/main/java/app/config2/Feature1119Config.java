package app.config2;

import i.u.oo.e_2;

/**
 * Feature1119Factory builds this with sid "1119"; all lookups go through BaseConfig.getValue.
 */
public final class Feature1119Config extends BaseConfig {
  public Feature1119Config(String sid, ConfigReader proxy) {
    super(sid, proxy);

    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }
}
