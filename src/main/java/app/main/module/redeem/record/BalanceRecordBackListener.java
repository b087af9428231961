/*
 * Click listener that closes the balance record activity it was built with, by calling finish on
 * it.
 */
package app.main.module.redeem.record;

import android.view.View;

import com.melvalia.xmeet.box.balancerecord.MeetNewSkinBalanceRRecordActivity;

public final class BalanceRecordBackListener implements View.OnClickListener {

    public final MeetNewSkinBalanceRRecordActivity activity;

    public BalanceRecordBackListener(MeetNewSkinBalanceRRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
