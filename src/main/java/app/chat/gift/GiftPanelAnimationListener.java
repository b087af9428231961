/*
 * Shows the gift content layout as soon as the activity's panel animation starts; the end and
 * repeat callbacks do nothing.
 */
package app.chat.gift;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;

import app.res2.ViewIds;

public final class GiftPanelAnimationListener implements Animation.AnimationListener {
    public final LikeNewSkinSendGGiftActivity $activity;

    public GiftPanelAnimationListener(LikeNewSkinSendGGiftActivity $activity) {
        this.$activity = $activity;
    }

    /**
     * Sets the layout to 0, which is View.VISIBLE, so the animation plays on a visible layout.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        ((LinearLayout) this.$activity._$_findCachedViewById(ViewIds.layout_gift_content)).setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
