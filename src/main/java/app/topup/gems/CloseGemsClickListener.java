/*
 * Click handler that finishes the gems top-up activity it was built with, whichever view is
 * clicked.
 */
package app.topup.gems;

import android.view.View;

import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity;

public final class CloseGemsClickListener implements View.OnClickListener {
    public final LikeGetGemsAActivity activity;

    public CloseGemsClickListener(LikeGetGemsAActivity likeGetGemsAActivity) {
        this.activity = likeGetGemsAActivity;
    }

    @Override
    public final void onClick(View view) {
        LikeGetGemsAActivity activity = this.activity;
        activity.finish();
    }
}
