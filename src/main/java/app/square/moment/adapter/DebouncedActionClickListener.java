/*
 * Runs the adapter's onEmptyAction callback on click, at most once per second, using the adapter's
 * lastClickTime as the debounce clock.
 */
package app.square.moment.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedActionClickListener implements View.OnClickListener {
    public final MomentAdapter this$0;

    public DebouncedActionClickListener(MomentAdapter momentAdapter) {
        this.this$0 = momentAdapter;
    }

    @Override
    public final void onClick(View v) {
        MomentAdapter momentAdapter = this.this$0;
        // A click within 1000 ms of the last accepted one is dropped, e.g. 5600 after 5000, while
        // 6000 is accepted; lastClickTime changes only on accepted clicks.
        if (Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime) >= ((long) 1000)) {
            momentAdapter.lastClickTime = System.currentTimeMillis();
            Function0<Unit> onEmptyAction = this.this$0.onEmptyAction;
            if (onEmptyAction != null) {
                onEmptyAction.invoke();
            }
        }
    }
}
