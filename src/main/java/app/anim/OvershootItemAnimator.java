/*
 * Animates RecyclerView item additions and removals on top of a base item animator. The item at
 * adapter position 0 is moved one root-view width to the left before it is added, then slides back
 * with an overshoot. Removed items fade out after a delay that grows with their old position. The
 * constructor sets all four durations to 300 ms.
 */
package app.anim;

import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class OvershootItemAnimator extends BaseItemAnimator {
    /**
     * Tension passed to every OvershootInterpolator created for additions; larger values carry the
     * slide further past its target before it settles.
     */
    public final float overshootTension = 2.0f;

    public OvershootItemAnimator() {
        setMoveDuration(300L);
        setAddDuration(300L);
        setRemoveDuration(300L);
        setChangeDuration(300L);
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        
        // Only position 0 was shifted left in preAnimateAddImpl, so only it animates translationX back to 0.
        // Other items run the same timing with no property target.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.animate()
                    .translationX(0f)
                    .setDuration(getAddDuration())
                    .setListener(new DefaultAddAnimatorListener(holder))
                    .setInterpolator(new OvershootInterpolator(overshootTension))
                    .setStartDelay(getAddDelay(holder))
                    .start();
        } else {        
            holder.itemView.animate()
                    .setDuration(getAddDuration())
                    .setListener(new DefaultAddAnimatorListener(holder))
                    .setInterpolator(new OvershootInterpolator(overshootTension))
                    .setStartDelay(getAddDelay(holder))
                    .start();
        }
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        
        holder.itemView.animate()
                .alpha(0f)
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveAnimatorListener(holder))
                .setStartDelay(Math.abs((holder.getOldPosition() * getRemoveDuration()) / 4))
                .start();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The first item starts off-screen to the left so it can slide in.
        if (holder.getAdapterPosition() == 0) {
            // Negative full root width: with a 1080 px root, translationX becomes -1080, just out
            // of view. animateAddImpl later returns it to 0, so this step must run first for the
            // slide to be visible.
            ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
        }
    }
}
