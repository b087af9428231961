/*
 * Runnable that shows a masked popup lined up with the profile screen's accost button. It reads
 * the button's position on screen, passes the x coordinate to the popup and shows the popup over
 * the activity's decor view. Any exception while finding the view or showing the popup is printed
 * and swallowed, so the runnable never throws to whatever posted it.
 */
package app.profile.ui;

import android.widget.ImageView;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.profile.input.MaskPopupWindow;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AccostTipRunnable implements Runnable {
    public final FunNewSkinUserProofileActivity activity;

    public AccostTipRunnable(FunNewSkinUserProofileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FunNewSkinUserProofileActivity activity = this.activity;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // getLocationOnScreen fills index 0 with x and index 1 with y; only x is used, so the
            // popup follows the button horizontally.
            int[] location = new int[2];
            ((ImageView) activity._$_findCachedViewById(ViewIds.ll_accost)).getLocationOnScreen(location);
            MaskPopupWindow popupWindow = new MaskPopupWindow(activity, location[0]);
            // Gravity 0 with offsets 0 and 0 places the popup from the top-left of the window.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
