package app.chat.callback;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;

/**
 * Listener of the gift batter's slide-in. The slide starts only while the frame is GONE, so the
 * frame is made visible as the animation starts. End and repeat do nothing.
 */
public final class GiftBatterAnimationListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public GiftBatterAnimationListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        ((FrameLayout) this.activity._$_findCachedViewById(ViewIds.fL_gift_batter)).setVisibility(0);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }
}
