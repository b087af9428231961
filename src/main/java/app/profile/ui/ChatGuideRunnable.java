/*
 * Runnable that shows a masked chat-guide popup lined up with the profile screen's chat button,
 * then clears the activity's first-crush-tip flag and records an f000_chat_guide_show event. All
 * three steps share one try block, so if finding the view or showing the popup throws, the flag
 * keeps its value and no event is sent. The exception is only printed.
 */
package app.profile.ui;

import android.widget.ImageView;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.profile.input.MaskPopupSimple;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ChatGuideRunnable implements Runnable {
    public final FunNewSkinUserProofileActivity activity;

    public ChatGuideRunnable(FunNewSkinUserProofileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FunNewSkinUserProofileActivity activity = this.activity;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            int[] location = new int[2];
            ((ImageView) activity._$_findCachedViewById(ViewIds.ll_chat)).getLocationOnScreen(location);
            MaskPopupSimple popupWindow = new MaskPopupSimple(activity, location[0]);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
            // Reached only after showAtLocation returns, so a failed show leaves the flag
            // unchanged.
            activity.setFirstCrushTip(false);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_chat_guide_show";
            // The same plus-one counter as the other tracking events: a counter of 0 is sent as
            // "1".
            trackData.statisticsObj = String.valueOf(UserProfile.companion.getInstance().getNextVal() + 1);
            RequestHelper.trackEvent(trackData);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
