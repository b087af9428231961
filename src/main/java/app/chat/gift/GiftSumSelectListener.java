/*
 * Applies the count picked in the quantity popup: it closes the popup, stores the count in the
 * activity's giftCount and shows it in the count label.
 */
package app.chat.gift;

import android.widget.TextView;

import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;

import app.obf.core.ui.chat.message.QuantityPopup;
import app.res2.ViewIds;

public final class GiftSumSelectListener implements QuantityPopup.OnQuantitySelectListener {
    public final QuantityPopup $dialog;
    public final LikeNewSkinSendGGiftActivity $activity;

    public GiftSumSelectListener(QuantityPopup $dialog, LikeNewSkinSendGGiftActivity $activity) {
        this.$dialog = $dialog;
        this.$activity = $activity;
    }

    @Override
    public void onQuantitySelected(int quantity) {
        this.$dialog.dismiss();
        // giftCount is what the send callbacks later read from the activity, so this choice sets
        // the count reported for the next send.
        this.$activity.giftCount = quantity;
        ((TextView) this.$activity._$_findCachedViewById(ViewIds.tv_gift_sum)).setText(String.valueOf(this.$activity.giftCount));
    }
}
