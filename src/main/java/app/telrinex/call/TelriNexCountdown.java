/*
 * Countdown timer that ticks once per second and writes the remaining whole seconds into the
 * activity's time-left text view; finishing does nothing.
 */
package app.telrinex.call;

import android.widget.TextView;

import app.meet.box.ui.CountDownTimer2;
import app.res2.ViewIds;

import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;

public final class TelriNexCountdown extends CountDownTimer2 {
    public final LikeNewSkinSpeedDaatingActivity activity;

    public TelriNexCountdown(LikeNewSkinSpeedDaatingActivity activity, long millisInFuture) {
        // The tick interval is fixed at 1000 ms.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override // app.meet.box.ui.CountDownTimer2
    public void onTick(long millisUntilFinished) {
        TextView textView = (TextView) this.activity._$_findCachedViewById(ViewIds.tv_time_left);
        if (textView != null) {
            // Integer division truncates, so 4,999 ms left shows "4s".
            textView.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override // app.meet.box.ui.CountDownTimer2
    public void onFinish() {
    }
}
