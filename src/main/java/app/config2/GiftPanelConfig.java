package app.config2;

import i.b0.l_2;
import i.u.oo.e_2;

public final class GiftPanelConfig extends BaseConfig {
  public GiftPanelConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    e_2.ooO(sid, "sid");
    e_2.ooO(proxy, "proxy");
  }

  public final boolean isGiftPanelEnabled() {
    String value = this.getValue("valentine_giftpanel");
    Float parsed;
    int flag;
    if (value != null && (parsed = l_2.oo(value)) != null) {
      flag = (int) (float) parsed;
    } else {
      flag = 0;
    }
    // Only a value that truncates to exactly 1 is on: "1" and "1.9" give true, while "2", "0" or a
    // missing key give false.
    return flag == 1;
  }
}
