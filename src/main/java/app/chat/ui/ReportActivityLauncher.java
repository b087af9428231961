/*
 * Two-argument callback that opens MeetNewSkinRepoortActivity for a report target. On invoke it
 * hides the activity's loading indicator, passes from, targetUserId, targetId and name as Intent
 * extras, and starts the screen for a result.
 */
package app.chat.ui;

import android.content.Intent;

import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportActivityLauncher extends Lambda implements Function2 {
    public final BaseActivity activity;
    public final int from;
    public final int targetUserId;
    public final long targetId;
    public final String name;

    @Override
    public Object invoke(Object first, Object second) {
        // The first argument must be a Number and the second a non-null String, or the cast or the
        // null check throws before anything is started.
        int used = ((Number) first).intValue();
        String ignored = (String) second;
        Intrinsics.checkNotNullParameter((Object) ignored, "<anonymous parameter 1>");

        activity.hideLoading();
        Intent intent = new Intent(activity, MeetNewSkinRepoortActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("name", name);
        // The result comes back to the activity's onActivityResult under request code 1000.
        activity.startActivityForResult(intent, 1000);
        activity.hideLoading();

        return Unit.INSTANCE;
    }

    public ReportActivityLauncher(BaseActivity activity, int from, int targetUserId, long targetId, String name) {
        super(2);
        this.activity = activity;
        this.from = from;
        this.targetUserId = targetUserId;
        this.targetId = targetId;
        this.name = name;
    }
}
