/*
 * Completes the closing of the private photo view. When its hide animation ends, the container is
 * removed from the layout, the activity's isClosing flag is cleared and input interception is
 * released. Start and repeat events do nothing.
 */
package app.chat.callback;

import android.view.View;
import android.view.animation.Animation;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class PrivatePhotoHideAnimationListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public PrivatePhotoHideAnimationListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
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
        this.activity._$_findCachedViewById(ViewIds.fl_private_photo).setVisibility(View.GONE);
        this.activity.isClosing = false;
        this.activity.setInputIntercept(false);
    }
}
