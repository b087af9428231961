/*
 * Back button handler on the user profile screen. It goes through onBackPressed rather than
 * finish, so any back handling the activity overrides also runs.
 */
package app.profile.ui;

import android.view.View;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final FunNewSkinUserProofileActivity activity;

    public ProfileBackClickListener(FunNewSkinUserProofileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FunNewSkinUserProofileActivity activity = this.activity;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
