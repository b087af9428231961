/*
 * Subscribe-button handler for SubscribeDialog: it asks the callback to purchase, then records a
 * tracking event carrying the user id.
 */
package d.Ooo.OO.subscribe.dialog;

import android.view.View;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeSkipListener implements View.OnClickListener {
    public final SubscribeDialog dialog;

    public SubscribeSkipListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SubscribeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        SubscribeDialog.Callback callback = dialog.callback;
        // The tracking event is sent even without a callback, and this handler leaves the dialog
        // open.
        if (callback != null) {
            callback.onPurchase();
        }

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_subscribe_Redemption_sub";
        trackData.statisticsObj = String.valueOf(UserProfile.Companion.getInstance().getUserId());
        ChatHelperKt.track(trackData);
    }
}
