/*
 * Click listener that sends a click to the detail activity's onBackPressed, so the view acts like
 * the system back key. The clicked view is not inspected.
 */
package app.likedetail.anim;

import android.view.View;

import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final LikeNewMomentSquareeDetailActivity activity;

    public BackPressClickListener(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        this.activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
