package app.config2;

import i.u.oo.e_2;

/**
 * Show937Factory builds this with sid "937"; FeatureRegistry reads "show_entrance" from it.
 */
public final class Show937Config extends BaseConfig {
  public Show937Config(String sid, ConfigReader proxy) {
    super(sid, proxy);

    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }
}
