/*
 * Click listener that forwards any click to the detail activity's showInputKeyboard, so tapping
 * the view opens the keyboard. The clicked view itself is never inspected.
 */
package app.likedetail.anim;

import android.view.View;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final LikeNewMomentSquareeDetailActivity activity;

    public ActivityActionClickListener(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showInputKeyboard();
    }
}
