/*
 * Declares a generic callback contract letting an item animator ask whether a RecyclerView holder
 * may animate between positions, drive the change, report progress and state, and finish.
 */
package app.anim;

import androidx.recyclerview.widget.RecyclerView;

public interface AnimatorCallback<T> {

    boolean canAnimate(RecyclerView.ViewHolder holder, T bean, int oldPosition, int newPosition);

    void animateChange(RecyclerView.ViewHolder holder, T bean, int fromX, int fromY, int toX);

    void updateProgress(RecyclerView.ViewHolder holder, float fraction, int progress);

    void onStateChanged(RecyclerView.ViewHolder holder, int newState);

    void finishAnimations();
}
