/*
 * Opens the activity's gift popup, anchored to the gift-count text, when that view is clicked.
 */
package app.chat.callback;

import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.chat.widget.ClickEventListener;
import app.util.DeviceInfo;
import app.res2.ViewIds;

public final class GiftPopupClickListener implements ClickEventListener {
    public final MeetNewSkinChaatActivity activity;
    public GiftPopupClickListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ChatHelperKt.dispatchClick(this, view);
    }
    @Override
    public void onClickEvent(View view) {
        MeetNewSkinChaatActivity activity = this.activity;
        TextView giftSum = (TextView) activity._$_findCachedViewById(ViewIds.tv_gift_sum);
        // The vertical offset is the negative of 220 converted by dpToPx. So the popup sits that
        // many pixels above its usual drop-down position under the anchor.
        activity.getGiftPopup().showAsDropDown(giftSum, 0, -DeviceInfo.Companion.dpToPx(activity, 220.0f), 48);
    }
}
