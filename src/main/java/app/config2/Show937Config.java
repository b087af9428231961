/*
 * Adds nothing to BaseConfig. FeatureRegistry reads its "show_entrance" key through getValue.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class Show937Config extends BaseConfig {
  public Show937Config(String sid, ConfigReader proxy) {
    super(sid, proxy);

    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }
}
