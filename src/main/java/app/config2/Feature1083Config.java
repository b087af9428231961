/*
 * Adds to BaseConfig only valueLiveData, an Integer MutableLiveData that holds no value until
 * something sets or posts one.
 */
package app.config2;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class Feature1083Config extends BaseConfig {
  public MutableLiveData<Integer> valueLiveData = new MutableLiveData<>();

  public Feature1083Config(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");

  }
}
