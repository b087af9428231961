package app.main.core.config;

import androidx.lifecycle.MutableLiveData;

import app.config2.BaseConfig;
import app.config2.ConfigReader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Remote switches that have no config class of their own ("swipe_right_limit", "post_entrance");
 * lookups go through BaseConfig.getValue. entranceLiveData carries the last posted entrance state.
 */
public final class RemoteConfig extends BaseConfig {
  public final MutableLiveData<Integer> entranceLiveData = new MutableLiveData<>();

  public RemoteConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }

  public String getString(String configId) {
    return getValue(configId);
  }
}
