/*
 * Runnable that hides the profile screen's intercept view, shows loading, and sends a heartbeat
 * accost for the given user through AccostManager. It takes the algorithm and list position from
 * the activity's intent and passes the activity's onDialogResult for the outcome.
 */
package app.profile.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.chat.util.AccostManager;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileLoadRunnable implements Runnable {
    public final FunNewSkinUserProofileActivity activity;
    public final MeetUserShoowInfo userInfo;

    public ProfileLoadRunnable(FunNewSkinUserProofileActivity activity, MeetUserShoowInfo userShoowInfo) {
        this.activity = activity;
        this.userInfo = userShoowInfo;
    }

    @Override
    public final void run() {
        FunNewSkinUserProofileActivity activity = this.activity;
        MeetUserShoowInfo userShoowInfo = this.userInfo;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The user is null-checked as well, so a null user fails here before the screen changes.
        Intrinsics.checkNotNullParameter(userShoowInfo, "$it");
        activity.showIntercept(false);
        activity.showLoading();
        AccostManager accostManager = AccostManager.instance;
        // A missing ALGORITHM extra becomes an empty string, so the accost call never receives
        // null.
        String stringExtra = activity.getIntent().getStringExtra("ALGORITHM");
        // A missing POSITION extra becomes -1.
        accostManager.heartbeatAccost(activity, userShoowInfo, 4, stringExtra == null ? "" : stringExtra, activity.getIntent().getIntExtra("POSITION", -1), activity.onDialogResult);
    }
}
