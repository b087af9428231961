/*
 * Click listener for an image tile. It works the same way as the video-tile listener: it debounces
 * on the adapter's shared lastClickTime and then passes its stored position to onItemClick.
 */
package profile.actions.moments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentItemClickListener implements View.OnClickListener {

    public final MomentAdapter owner;

    /**
     * The position captured when the image tile was bound. It does not change if the list is later
     * altered.
     */
    public final int position;

    public MomentItemClickListener(MomentAdapter momentAdapter, int i) {
        this.owner =  momentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {

        int i = this.position;
        MomentAdapter momentAdapter = this.owner;
        // Null check on the adapter whose lastClickTime and onItemClick this listener uses.
        Intrinsics.checkNotNullParameter(momentAdapter, "this$0");
        // Ignore taps within one second of the previous one
        if (((long) Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime)) >= 1000) {
            // Math.abs above means a clock set backwards still needs a gap of one second or more.
            // Only an accepted tap updates the stored time.
            momentAdapter.lastClickTime = System.currentTimeMillis();
            Function1<? super Integer, Unit> function1 = momentAdapter.onItemClick;
            // The callback is read at tap time, so a callback set after binding is still used.
            if (function1 != null) {
                function1.invoke(i);
            }
        }
    }
}
