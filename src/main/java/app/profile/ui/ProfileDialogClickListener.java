/*
 * Click handler on the user profile screen that shows the blacklist action sheet from the
 * activity's getBlacklistMenu.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDialogClickListener implements View.OnClickListener {
    public final FunNewSkinUserProofileActivity activity;

    public ProfileDialogClickListener(FunNewSkinUserProofileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The menu is cast to ActionSheetDialog, so getBlacklistMenu must return one or the click
        // throws ClassCastException.
        FunNewSkinUserProofileActivity activity = this.activity;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ActionSheetDialog) activity.getBlacklistMenu()).show();
    }
}
