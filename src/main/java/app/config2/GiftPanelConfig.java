/*
 * A single on or off switch, "valentine_giftpanel", read as a float and truncated to an int. It
 * counts as on only when the result is exactly 1.
 */
package app.config2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPanelConfig extends BaseConfig {
  public GiftPanelConfig(String sid, ConfigReader proxy) {
    super(sid, proxy);
    Intrinsics.checkNotNullParameter(sid, "sid");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
  }

  public final boolean isGiftPanelEnabled() {
    String value = this.getValue("valentine_giftpanel");
    Float parsed;
    int flag;
    // For example, "1.5" truncates to 1 and is on, while "0.99" gives 0 and "-1" gives -1, both
    // off. A missing or unparsable value gives 0.
    if (value != null && (parsed = StringsKt.toFloatOrNull(value)) != null) {
      flag = (int) (float) parsed;
    } else {
      flag = 0;
    }
    return flag == 1;
  }

  // The other names callers read the same switch by.
  public final boolean getFeature1083() { return isGiftPanelEnabled(); }

  public final boolean isAlternateLayout() { return isGiftPanelEnabled(); }

  public final boolean isEnabled() { return isGiftPanelEnabled(); }

  public final boolean show() { return isGiftPanelEnabled(); }
}
