package task.ui;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.task.MeetNewTaskAActivity;
import com.melvalia.xmeet.widget.FunNewMaxHeightRRecyclerView;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the task screen's rows each time the observed task list changes.
 */
public final class TaskListObserver implements Observer<Object> {
    public final MeetNewTaskAActivity activity;

    public TaskListObserver(MeetNewTaskAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MeetNewTaskAActivity activity = this.activity;
        // value must be a List of FunTassk; a null value throws in the loop below.
        List list = (List<FunTassk>) value;
        // Cleared first so repeated emissions don't append duplicate rows.
        activity.taskItems.clear();
        ArrayList<FunTassk> visibleTasks = new ArrayList<>();
        for (Object next : list) {
            FunTassk task = (FunTassk) next;
            // Tasks with code "9" or "1" are never listed.
            if (!Intrinsics.areEqual(task.getCode(), "9") && !Intrinsics.areEqual(task.getCode(), "1")) {
                visibleTasks.add(task);
            }
        }
        int taskListId = ViewIds.recycler_view_task;
        ((FunNewMaxHeightRRecyclerView) activity._$_findCachedViewById(taskListId)).setNestedScrollingEnabled(false);
        ((FunNewMaxHeightRRecyclerView) activity._$_findCachedViewById(taskListId)).setAdapter(activity.new TaskAdapter());
        // needsDailyHeader and needsOneTimeHeader let each section header (type 0, type 1) appear
        // once, just before the first task of that type. Input order is kept, so types 0,1,0 give
        // header, task, header, task, task.
        boolean needsDailyHeader = true;
        boolean needsOneTimeHeader = true;
        for (FunTassk task : visibleTasks) {
            // received tasks of type 1 are not listed
            if (task.getType() != 1 || !task.getReceived()) {
                if (needsDailyHeader && task.getType() == 0) {
                    activity.taskItems.add(new MeetNewTaskAActivity.TypedItem(0, activity.getString(R.string.task_section_daily)));
                    needsDailyHeader = false;
                }
                if (needsOneTimeHeader && task.getType() == 1) {
                    activity.taskItems.add(new MeetNewTaskAActivity.TypedItem(0, activity.getString(R.string.task_section_one_time)));
                    needsOneTimeHeader = false;
                }
                // Row view type 1 holds a task; type 0 holds a header title.
                activity.taskItems.add(new MeetNewTaskAActivity.TypedItem(1, task));
            }
        }
    }
}
