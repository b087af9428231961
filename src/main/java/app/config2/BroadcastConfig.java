package app.config2;

import i.b0.l_2;
import i.b0.m_2;
import i.u.oo.e_2;

/**
 * 广播配置
 */
public final class BroadcastConfig extends BaseConfig {
  public BroadcastConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");

  }

  /**
   * 广播特效
   */
  public final int getBroadcastEffect() {
    // Float path, so fractions truncate: "499.7" gives 499. A missing key or null from l_2.oo
    // gives 499.
    String str = this.getValue("broadcast_effect");
    if (str != null) {
      Float parsed = l_2.oo(str);
      if (parsed != null) {
        return (int) (float) parsed;
      }
    }

    return 499;
  }

  public final int getBroadcastMin() {
    String str = this.getValue("broadcast_min");
    if (str != null) {
      // Integer path through m_2.oO. A null result falls through to the default of 19, or 100 for
      // the lock.
      Integer parsed = m_2.oO(str);
      if (parsed != null) {
        return parsed;
      }
    }

    return 19;
  }


  public final int getBroadcastLock() {
    String str = this.getValue("broadcast_lock");
    if (str != null) {
      Integer parsed = m_2.oO(str);
      if (parsed != null) {
        return parsed;
      }
    }

    return 100;
  }
}
