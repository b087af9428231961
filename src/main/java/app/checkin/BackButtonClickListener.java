/*
 * Forwards a view click to the owning DailyRewardAdapter's onTodayClick callback.
 */
package app.checkin;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 点击事件监听器，触发 onTodayClick 回调
 */
public final class BackButtonClickListener implements View.OnClickListener {

    public final DailyRewardAdapter owner;

    public BackButtonClickListener(DailyRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a callback set after construction still fires; while it is null
        // the click does nothing.
        Function0<Unit> onTodayClick = owner.onTodayClick;
        if (onTodayClick != null) {
            onTodayClick.invoke();
        }
    }
}
