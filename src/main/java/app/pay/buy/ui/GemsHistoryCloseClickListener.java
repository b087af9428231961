/*
 * Click handler that finishes the gems history activity passed to its constructor, closing that
 * screen each time the view it is registered on is tapped.
 */
package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.pay.view.MeetMyGemsHistooryActivity;

import app.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GemsHistoryCloseClickListener implements View.OnClickListener {
    public final MeetMyGemsHistooryActivity activity;

    public GemsHistoryCloseClickListener(MeetMyGemsHistooryActivity meetMyGemsHistooryActivity) {
        this.activity = meetMyGemsHistooryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity meetMyGemsHistooryActivity = this.activity;
        // A listener built with a null activity throws here, before finish is reached.
        Intrinsics.checkNotNullParameter(meetMyGemsHistooryActivity, "this$0");
        meetMyGemsHistooryActivity.finish();
    }
}
