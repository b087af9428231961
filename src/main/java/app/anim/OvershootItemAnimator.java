package app.anim;

import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import h.o.O.o.ooO;

import i.u.oo.Intrinsics;

/**
 * Item animator whose adds overshoot by tension 2.0; all four durations are 300 ms.
 */
public final class OvershootItemAnimator extends ooO {
    public final float overshootTension = 2.0f;

    public OvershootItemAnimator() {
        setMoveDuration(300L);
        setAddDuration(300L);
        setRemoveDuration(300L);
        setChangeDuration(300L);
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.ooO(holder, "holder");
        
        // Only position 0 was shifted left in oO, so only it animates translationX back to 0.
        // Other items run the same timing with no property target.
        if (holder.getAdapterPosition() == 0) {
            ViewCompat.animate(holder.itemView)
                    .translationX(0f)
                    .setDuration(getAddDuration())
                    .setListener(new a(holder))
                    .setInterpolator(new OvershootInterpolator(overshootTension))
                    .setStartDelay(oo(holder))
                    .start();
        } else {        
            ViewCompat.animate(holder.itemView)
                    .setDuration(getAddDuration())
                    .setListener(new a(holder))
                    .setInterpolator(new OvershootInterpolator(overshootTension))
                    .setStartDelay(oo(holder))
                    .start();
        }
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        Intrinsics.ooO(holder, "holder");
        
        // Start delay grows with the old position: at 300 ms, position 2 waits 2*300/4 = 150 ms,
        // and -1 waits |-300/4| = 75 ms.
        ViewCompat.animate(holder.itemView)
                .setDuration(getRemoveDuration())
                .setListener(new b_2(holder))
                .setStartDelay(Math.abs((holder.getOldPosition() * getRemoveDuration()) / 4))
                .start();
    }

    @Override
    public void oO(RecyclerView.ViewHolder holder) {
        Intrinsics.ooO(holder, "holder");

        // The first item starts off-screen to the left so it can slide in.
        if (holder.getAdapterPosition() == 0) {
            // Root view width puts the item fully outside the window whatever its own width.
            ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
        }
    }
}
