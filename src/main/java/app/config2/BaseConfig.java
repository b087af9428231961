package app.config2;

import i.u.oo.e_2;

public class BaseConfig {
  public final String sessionId;
  public final ConfigReader proxy;

  public BaseConfig(String sid, ConfigReader proxy) {
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
    this.sessionId = sid;
    this.proxy = proxy;
  }

  public String getValue(String configId) {
    e_2.ooO(configId, "configId");
    // The lookup is keyed by both ids, e.g. ("1171", "broadcast_min") for BroadcastConfig.
    return proxy.findConfig(sessionId, configId);
  }
}
