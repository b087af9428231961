/*
 * A no-argument callback that opens the main activity through startWithLogout, using the activity
 * it was built with, then returns Unit.
 */
package app.friend;

import android.app.Activity;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenMainActivityFunction extends Lambda implements Function0 {
    public final Activity activity;

    public OpenMainActivityFunction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MeetMainActtivity.startWithLogout(this.activity);
        return Unit.INSTANCE;
    }
}
