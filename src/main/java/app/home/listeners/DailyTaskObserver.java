/*
 * Shows the "my task" frame on the profile screen from a daily task response and two feature
 * flags. Its visibility ends up VISIBLE only when the response is non-null, isShow937Entrance() is
 * true and isRestricted() is true.
 */
package app.home.listeners;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;

import app.config2.FeatureRegistry;
import app.res2.ViewIds;

public final class DailyTaskObserver implements Observer {
    public final MeFragment fragment;

    @Override
    public final void onChanged(Object value) {
        MeFragment fragment = this.fragment;
        LikeDailyCheckkResponse response = (LikeDailyCheckkResponse) value;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. When shown, the task description is
        // cleared to an empty string.
        if (response != null && FeatureRegistry.INSTANCE.isShow937Entrance()) {
            ((FrameLayout) fragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(0);
            ((TextView) fragment._$_findCachedViewById(ViewIds.tv_task_des)).setText("");
        } else {
            ((FrameLayout) fragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(8);
        }

        // This runs after the branch above, so an unrestricted state hides the frame even if the
        // branch just showed it.
        if (!FeatureRegistry.INSTANCE.isRestricted()) {
            ((FrameLayout) fragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(8);
        }
    }

    public DailyTaskObserver(MeFragment fragment) {
        this.fragment = fragment;
    }
}
