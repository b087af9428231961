package app.ads.launcher;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.advertisement.MeetNewSkinLauncheerAdsActivity;

import app.res2.ViewIds;

/**
 * Counts down 5 seconds in 1-second ticks for the launcher ad activity. It writes the remaining
 * whole seconds into that activity's tv_ad text and finishes the activity at the end. Nothing
 * happens until a caller calls start().
 */
public final class SplashCountdownTimer extends CountDownTimer {
    public final MeetNewSkinLauncheerAdsActivity activity;

    @Override
    public void onFinish() {
        this.activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second. For example, 4990 ms becomes 5 and 3990 ms becomes 4.
        int seconds = kotlin.math.MathKt.roundToInt(((float) millisUntilFinished) / 1000.0f);
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_ad)).setText(this.activity.getString(R.string.aoc, Integer.valueOf(seconds)));
    }

    public SplashCountdownTimer(MeetNewSkinLauncheerAdsActivity activity) {
        super(5000, 1000);
        this.activity = activity;
    }
}
