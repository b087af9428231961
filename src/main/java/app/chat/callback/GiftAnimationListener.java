/*
 * Ends the gift animation. When it finishes, the fL_gift_batter frame is hidden (8 is View.GONE)
 * and then the caller's onFinished function is run. The start and repeat events do nothing.
 */
package app.chat.callback;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftAnimationListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;
    /**
     * Supplied by the caller and run once for each end event the animation delivers.
     */
    public final Function0<Unit> onFinished;

    public GiftAnimationListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity, Function0<Unit> function0) {
        this.activity = meetNewSkinChaatActivity;
        this.onFinished = function0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ((FrameLayout) this.activity._$_findCachedViewById(ViewIds.fL_gift_batter)).setVisibility(8);
        // Runs after the frame is hidden, so the callback already sees it gone.
        this.onFinished.invoke();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
