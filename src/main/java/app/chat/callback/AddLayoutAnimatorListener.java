/*
 * Reacts to the animator that hides the add layout. When the animation starts, the layout is set
 * to GONE (8). When it ends, the more icon is rotated back and input interception is turned off. A
 * cancel also turns interception off but leaves the icon unrotated.
 */
package app.chat.callback;

import android.animation.Animator;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddLayoutAnimatorListener implements Animator.AnimatorListener {

    public final MeetNewSkinChaatActivity activity;

    public AddLayoutAnimatorListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        activity.rotateMoreIcon(false);
        // Interception is released last, so input stays blocked until the icon rotation has been
        // requested.
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        activity._$_findCachedViewById(ViewIds.fl_add_layout).setVisibility(8);
    }
}
