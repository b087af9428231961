/*
 * Click handler that closes the given reward-ad activity by finishing it.
 */
package app.ads.launcher;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseAdClickListener implements View.OnClickListener {
    public final FunNewRewardAAdActivity activity;

    public CloseAdClickListener(FunNewRewardAAdActivity funNewRewardAAdActivity) {
        this.activity = funNewRewardAAdActivity;
    }

    @Override
    public final void onClick(View view) {
        // The null check throws if the listener was built without an activity; otherwise finish is
        // the only action.
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
