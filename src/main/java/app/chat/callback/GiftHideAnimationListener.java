/*
 * Finishes hiding the gift panel. When the hide animation ends, the gift content is made
 * invisible, the outer gift layout is removed, the activity's isBlocked3 flag is cleared and input
 * interception is lifted. Start and repeat events are ignored.
 */
package app.chat.callback;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class GiftHideAnimationListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public GiftHideAnimationListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        ((LinearLayout) this.activity._$_findCachedViewById(ViewIds.layout_gift_content)).setVisibility(View.INVISIBLE);
        ((FrameLayout) this.activity._$_findCachedViewById(ViewIds.fl_gift_layout)).setVisibility(View.GONE);
        // The flag is cleared only after both views are hidden, so it stays set for the whole
        // animation.
        this.activity.isBlocked3 = false;
        this.activity.setInputIntercept(false);
    }
}
