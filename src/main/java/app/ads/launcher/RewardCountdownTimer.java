/*
 * Counts down in one-second ticks, writes the remaining time as hh:mm:ss into the reward refresh
 * time view of FunNewRewardAAdActivity, and calls the activity's initData when the countdown ends.
 */
package app.ads.launcher;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;

import app.res2.ViewIds;

public final class RewardCountdownTimer extends CountDownTimer {

    public final FunNewRewardAAdActivity activity;

    public RewardCountdownTimer(FunNewRewardAAdActivity activity, long time) {
        super(time, 1000L);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        // For 3725000 ms this gives 3725 seconds, minute 62, hour 1, n1 2 and n2 5, so the text is
        // " 01:02:05" with a leading space. Hours above 99 are printed in full.
        long mSecondsinOneDay = millisUntilFinished / 1000L;
        long m = 60;
        long minute = mSecondsinOneDay / m;
        long hour = minute / m;
        long n1 = minute % m;
        long n2 = mSecondsinOneDay % m;
        StringBuffer sb = new StringBuffer();
        sb.append(" ");
        if (hour < 10L) {
            sb.append("0").append(hour);
        } else {
            sb.append(hour);
        }
        sb.append(":");
        if (n1 < 10L) {
            sb.append("0").append(n1);
        } else {
            sb.append(n1);
        }
        sb.append(":");
        if (n2 < 10L) {
            sb.append("0").append(n2);
        } else {
            sb.append(n2);
        }
        TextView textView = (TextView) activity._$_findCachedViewById(ViewIds.tv_refresh_rewards_time);
        textView.setText(sb.toString());
    }

    public void onFinish() {
        activity.initData();
    }
}
