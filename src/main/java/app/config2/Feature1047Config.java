/*
 * Adds nothing to BaseConfig, so values are read through getValue under the session id it was
 * given.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class Feature1047Config extends BaseConfig {
  public Feature1047Config(String sid, ConfigReader proxy) {
    super(sid, proxy);

    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }
}
