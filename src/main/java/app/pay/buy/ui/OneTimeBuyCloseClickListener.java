/*
 * Close button handler for the one-time offer screen. Each click finishes the activity given at
 * construction, without tracking any event first.
 */
package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity;

import app.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimeBuyCloseClickListener implements View.OnClickListener {
    public final MeetNewOneTimeBuyDDialogActivity activity;

    public OneTimeBuyCloseClickListener(MeetNewOneTimeBuyDDialogActivity meetNewOneTimeBuyDDialogActivity) {
        this.activity = meetNewOneTimeBuyDDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity meetNewOneTimeBuyDDialogActivity = this.activity;
        MeetNewOneTimeBuyDDialogActivity.Launcher launcher = MeetNewOneTimeBuyDDialogActivity.launcher;
        // A listener built with a null activity throws here, before finish is reached.
        Intrinsics.checkNotNullParameter(meetNewOneTimeBuyDDialogActivity, "this$0");
        meetNewOneTimeBuyDDialogActivity.finish();
    }
}
