/*
 * Callback that receives a chosen amount together with its index.
 */
package app.obf.core.ui.chat.message;

import java.math.BigDecimal;

public interface PriceSelectionCallback {
    void onAmountSelected(BigDecimal amount, int index);
}
