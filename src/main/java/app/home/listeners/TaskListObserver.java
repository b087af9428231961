/*
 * Updates MeFragment's task entry whenever the observed task list changes. It filters the list,
 * hides the entry when nothing is left, and otherwise shows the entry with a red dot and a count
 * of unfinished tasks, with the number colored. An empty result also registers DailyTaskObserver
 * on UserProfile's daily-check data, reusing one instance across updates. A final check on
 * FeatureRegistry can hide the entry after either branch.
 */
package app.home.listeners;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTassk;

import app.util.ViewExtKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskListObserver implements Observer {
    public final MeFragment fragment;
    /**
     * Created lazily on the first empty update and then reused, so later empty updates pass the
     * same observer instance to observe().
     */
    private DailyTaskObserver dailyTaskObserver;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        String description;
        MeFragment meFragment = this.fragment;
        List list = (List) value;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // Fails with an exception if the emitted list is null, since a list is required here.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        // Tasks with codes "9" and "1" are left out of the task entry
        ArrayList shownTasks = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            boolean isShown = false;
            Object next = it.next();
            FunTassk funTassk = (FunTassk) next;
            // Example: codes ["1", "2", "5", "9"] leave ["2", "5"]; a null code is kept, because
            // areEqual treats null as unequal to both.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(funTassk.getCode(), "9") && !kotlin.jvm.internal.Intrinsics.areEqual(funTassk.getCode(), "1")) {
                isShown = true;
            }
            if (isShown) {
                shownTasks.add(next);
            }
        }
        // If nothing is left after the filter, the entry is hidden. An empty update also makes sure
        // dailyCheckLiveData is observed once, tied to the fragment's lifecycle.
        if (shownTasks.isEmpty()) {
            ((FrameLayout) meFragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(8);
            UserProfile.Companion companion2 = UserProfile.companion;
            if (this.dailyTaskObserver == null) {
                this.dailyTaskObserver = new DailyTaskObserver(meFragment);
            }
            companion2.getInstance().dailyCheckLiveData.observe(meFragment, this.dailyTaskObserver);
        } else {
            ((FrameLayout) meFragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(0);
            // Unfinished tasks, apart from code "2"
            ArrayList pendingTasks = new ArrayList<>();
            // Code "2" still counts toward showing the entry, but it is excluded from the pending
            // count and from the red-dot check below.
            for (Object candidate : shownTasks) {
                boolean isPending = false;
                FunTassk task = (FunTassk) candidate;
                if (!task.getDone() && !kotlin.jvm.internal.Intrinsics.areEqual(task.getCode(), "2")) {
                    isPending = true;
                }
                if (isPending) {
                    pendingTasks.add(candidate);
                }
            }
            // When isFirstShowTask is true, the dot always shows. Otherwise unclaimedIndex ends at the index
            // of the first task that is done, not received and not code "2", or at -1 if there is
            // none.
            if (!meFragment.isFirstShowTask()) {
                // Red dot when a finished task still has an unclaimed reward
                Iterator it2 = shownTasks.iterator();
                // Example: shown tasks [A done and received, B done and not received] stop the
                // loop at index 1, so the dot shows. Below, only whether the result is -1 matters.
                int unclaimedIndex = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        unclaimedIndex = -1;
                        break;
                    }
                    FunTassk task = (FunTassk) it2.next();
                    if (!task.getReceived() && task.getDone() && !kotlin.jvm.internal.Intrinsics.areEqual(task.getCode(), "2")) {
                        break;
                    }
                    unclaimedIndex++;
                }
                if (unclaimedIndex != -1) {
                    meFragment._$_findCachedViewById(ViewIds.view_task_reddot).setVisibility(0);
                } else {
                    meFragment._$_findCachedViewById(ViewIds.view_task_reddot).setVisibility(8);
                }
            } else {
                meFragment._$_findCachedViewById(ViewIds.view_task_reddot).setVisibility(0);
            }
            // With 3 pending tasks au3 is used; with 0 or 1, au1 is used. In both cases the count
            // is passed as the format argument.
            int size = pendingTasks.size();
            if (size > 1) {
                description = meFragment.getString(R.string.au3, new Object[]{Integer.valueOf(size)});
            } else {
                description = meFragment.getString(R.string.au1, new Object[]{Integer.valueOf(size)});
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "if (number > 1) {\n      \u2026number)\n                }");
            // The span covers the first occurrence of the count's digits in the formatted text;
            // for example, a count of 3 spans one character at the first "3". Flag 34 is
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            int indexOf$default = kotlin.text.StringsKt.indexOf(description, String.valueOf(size), 0, false);
            SpannableString spannableString = new SpannableString(description);
            ViewExtKt.setSpanSafe(spannableString, new ForegroundColorSpan(meFragment.getResources().getColor(R.color.dr)), indexOf$default, String.valueOf(size).length() + indexOf$default, 34);
            ((TextView) meFragment._$_findCachedViewById(ViewIds.tv_task_des)).setText(spannableString);
        }
        // This runs after both branches, so when isRestricted() returns false the entry ends up
        // hidden (View.GONE), whatever was decided above.
        if (!FeatureRegistry.INSTANCE.isRestricted()) {
            ((FrameLayout) meFragment._$_findCachedViewById(ViewIds.ll_my_task)).setVisibility(8);
        }
    }

    public TaskListObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
