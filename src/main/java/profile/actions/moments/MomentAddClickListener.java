/*
 * Click listener for the add tile. It acts only when at least one second has passed since the
 * adapter's last accepted tap, records the new time, and then calls onAddClick if it is set.
 */
package profile.actions.moments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentAddClickListener implements View.OnClickListener {

    public final MomentAdapter owner;

    public MomentAddClickListener(MomentAdapter momentAdapter) {
        this.owner =  momentAdapter;
    }

    @Override
    public final void onClick(View view) {

        MomentAdapter momentAdapter = this.owner;
        // Null check on the owning adapter, whose fields hold the callback and the shared tap
        // time.
        Intrinsics.checkNotNullParameter(momentAdapter, "this$0");
        // Ignore taps within one second of the previous one
        if (((long) Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime)) >= 1000) {
            // The time is updated only on an accepted tap. Rejected taps do not extend the
            // one-second window.
            momentAdapter.lastClickTime = System.currentTimeMillis();
            Function0<Unit> function0 = momentAdapter.onAddClick;
            // With no callback set, the tap still counts toward the debounce but does nothing
            // else.
            if (function0 != null) {
                function0.invoke();
            }
        }
    }
}
