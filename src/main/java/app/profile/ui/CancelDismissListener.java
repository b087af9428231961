/*
 * Single shared dismiss listener with no state: whenever the dialog it is attached to closes, by
 * any route, it records a tracking event with code c000_reverity_cancel.
 */
package app.profile.ui;

import android.content.DialogInterface;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class CancelDismissListener implements DialogInterface.OnDismissListener {
    public static final CancelDismissListener INSTANCE = new CancelDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_reverity_cancel";
        // The reported value is the profile counter from getNextVal plus one, so a counter of 2 is
        // sent as "3".
        trackData.statisticsObj = String.valueOf(UserProfile.companion.getInstance().getNextVal() + 1);
        RequestHelper.trackEvent(trackData);
    }
}
