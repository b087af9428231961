/*
 * Drives the purchase result view through its scale animation: the view becomes visible when the
 * animation starts, and at the end the activity gets resultShown set to true and animating set to
 * false. That clears the flag PurchaseResultHandler sets just before starting the animation.
 */
package app.bag;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.res2.ViewIds;

import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;

public final class ResultAnimationListener implements Animation.AnimationListener {
    public final MeetNewSkinGiftPPackActivity $this_apply;

    public ResultAnimationListener(MeetNewSkinGiftPPackActivity activity) {
        this.$this_apply = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MeetNewSkinGiftPPackActivity activity = this.$this_apply;
        activity.resultShown = true;
        activity.animating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ((LinearLayout) this.$this_apply._$_findCachedViewById(ViewIds.ll_result_view2)).setVisibility(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
