/*
 * Touch listener on the profile screen that opens the moment square when a touch ends. It passes
 * every event to the moment RecyclerView and returns that list's own result, so the list still
 * handles the touch.
 */
package app.profile.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class MomentTouchListener implements View.OnTouchListener {
    public final FunNewSkinUserProofileActivity activity;

    public MomentTouchListener(FunNewSkinUserProofileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FunNewSkinUserProofileActivity activity = this.activity;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        // Fails at once with an exception naming this$0 if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Action 1 is MotionEvent.ACTION_UP, so the square opens once per gesture, on release,
        // even after a drag.
        if (motionEvent.getAction() == 1) {
            activity.openMomentSquare();
        }
        // The event goes to the list even after the square was opened, so the list sees the whole
        // gesture, including the up event.
        return ((RecyclerView) activity._$_findCachedViewById(ViewIds.recycler_moment)).onTouchEvent(motionEvent);
    }
}
