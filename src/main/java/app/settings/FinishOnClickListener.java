/*
 * A click listener that closes the language settings activity it was built with by calling finish;
 * the clicked view is not used.
 */
package app.settings;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.setting.FunNewSkinLanguuageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    public final FunNewSkinLanguuageActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        int defaultInt = FunNewSkinLanguuageActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "");
        // finish returns the user to whatever activity sits below this one in the back stack.
        activity.finish();
    }

    public FinishOnClickListener(FunNewSkinLanguuageActivity funNewSkinLanguuageActivity) {
        this.activity = funNewSkinLanguuageActivity;
    }
}
