package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.pay.view.MeetMyGemsHistooryActivity;

import app.ui.base.BaseActivity;
import i.u.oo.e_2;

/**
 * Click handler for the close button of the gems history screen.
 */
public final class GemsHistoryCloseClickListener implements View.OnClickListener {
    public final MeetMyGemsHistooryActivity activity;

    public GemsHistoryCloseClickListener(MeetMyGemsHistooryActivity meetMyGemsHistooryActivity) {
        this.activity = meetMyGemsHistooryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity meetMyGemsHistooryActivity = this.activity;
        int mode = MeetMyGemsHistooryActivity.mode;
        e_2.ooO(meetMyGemsHistooryActivity, "this$0");
        // Closing only finishes the activity. No event is reported.
        meetMyGemsHistooryActivity.finish();
    }
}
