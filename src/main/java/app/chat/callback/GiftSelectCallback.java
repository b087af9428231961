/*
 * Handles a quantity picked in the gift quantity popup. It stores the quantity in the activity's
 * pageCount, closes the popup, and refreshes the shown gift count and relationship progress.
 */
package app.chat.callback;

import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;
import app.bag.BagManager;
import app.obf.core.ui.chat.message.QuantityPopup;
import app.gift.helper.GiftUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GiftSelectCallback implements QuantityPopup.OnQuantitySelectListener {
    public final MeetNewSkinChaatActivity activity;
    public final QuantityPopup dialog;

    public GiftSelectCallback(MeetNewSkinChaatActivity activity, QuantityPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onQuantitySelected(int quantity) {
        if (activity.giftPanelType == MeetNewSkinChaatActivity.ChatMode.backpack) {
            // Gifts from the backpack are limited to what the user owns
            FunGifttVo selectedGift = activity.selectedGift;
            // In backpack mode the bag must hold at least quantity of the selected gift, and with
            // no gift selected, id 1 is checked. If the bag holds too few, a toast is shown and
            // both pageCount and the popup stay as they were.
            if (BagManager.instance.hasGift(selectedGift != null ? selectedGift.getId() : 1, quantity)) {
                activity.pageCount = quantity;
                dialog.dismiss();
            } else {
                MeetNewSkinChaatActivity meetNewSkinChaatActivity = activity;
                String string = activity.getString(R.string.yf);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gift_not_enough)");
                ChatHelperKt.showToast(meetNewSkinChaatActivity, string, 0, 2, null);
            }
        } else {
            activity.pageCount = quantity;
            dialog.dismiss();
        }
        // Runs in every case, so after a rejected quantity the label shows the previous pageCount.
        MeetNewSkinChaatActivity $this$setGiftSum = activity;
        Intrinsics.checkNotNullParameter($this$setGiftSum, "<this>");
        ((TextView) $this$setGiftSum._$_findCachedViewById(ViewIds.tv_gift_sum)).setText(String.valueOf($this$setGiftSum.pageCount));
        GiftUtils.updateRelationshipProgress(activity);
    }
}
