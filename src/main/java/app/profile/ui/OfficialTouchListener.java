/*
 * Touch listener on the official profile screen that opens the team moments screen when a finger
 * is lifted, and passes every event to the moment RecyclerView.
 */
package app.profile.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class OfficialTouchListener implements View.OnTouchListener {
    public final MeetNewSkinOfficialPProfileActivity activity;

    public OfficialTouchListener(MeetNewSkinOfficialPProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MeetNewSkinOfficialPProfileActivity activity = this.activity;
        int i2 = MeetNewSkinOfficialPProfileActivity.UNSET;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Action 1 is ACTION_UP, so both a tap and the end of a scroll open team moments.
        if (motionEvent.getAction() == 1) {
            activity.openTeamMoments();
        }
        // Returns the list's own result, so whether the touch counts as consumed follows the
        // RecyclerView.
        return ((RecyclerView) activity._$_findCachedViewById(ViewIds.recycler_moment)).onTouchEvent(motionEvent);
    }
}
