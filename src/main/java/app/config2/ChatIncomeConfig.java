package app.config2;

import i.b0.l_2;
import i.u.oo.e_2;

public final class ChatIncomeConfig extends BaseConfig {
  public ChatIncomeConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");

  }

  public final int getChatIncome() {
    float defaultIncome = 1.7F;
    String value;
    Float str;
    if ((value = FeatureRegistry.INSTANCE
        .getChatIncomeConfig().getValue("uk_chatincome")) == null
        || (str = l_2.oo(value)) == null) {
      // The default 1.7 yields 70 below. "1.25" gives 25, and "0.8" gives -20.
      str = Float.valueOf(defaultIncome);
    }
    // 倍数换算为超出 1 倍的百分比
    return (int) (str * 100F) - 100;
  }
}
