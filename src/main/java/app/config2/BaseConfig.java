/*
 * Base of the config classes in this package. It holds a session id and a ConfigReader, and
 * getValue looks up one key by passing both to ConfigReader.findConfig.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public class BaseConfig {
  public final String sessionId;
  public final ConfigReader proxy;

  public BaseConfig(String sid, ConfigReader proxy) {
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
    this.sessionId = sid;
    this.proxy = proxy;
  }

  public String getValue(String configId) {
    Intrinsics.checkNotNullParameter(configId, "configId");
    return proxy.findConfig(sessionId, configId);
  }
}
