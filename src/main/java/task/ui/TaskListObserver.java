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

    public TaskListObserver(MeetNewTaskAActivity meetNewTaskAActivity) {
        this.activity = meetNewTaskAActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MeetNewTaskAActivity meetNewTaskAActivity = this.activity;
        // obj must be a List of FunTassk; a null value throws in the loop below.
        List list = (List<FunTassk>) obj;
        // Cleared first so repeated emissions don't append duplicate rows.
        meetNewTaskAActivity.taskItems.clear();
        ArrayList<FunTassk> arrayList = new ArrayList<>();
        for (Object next : list) {
            FunTassk funTassk = (FunTassk) next;
            // Tasks with code "9" or "1" are never listed.
            if (!Intrinsics.areEqual(funTassk.getCode(), "9") && !Intrinsics.areEqual(funTassk.getCode(), "1")) {
                arrayList.add(funTassk);
            }
        }
        int i2 = ViewIds.recycler_view_task;
        ((FunNewMaxHeightRRecyclerView) meetNewTaskAActivity._$_findCachedViewById(i2)).setNestedScrollingEnabled(false);
        ((FunNewMaxHeightRRecyclerView) meetNewTaskAActivity._$_findCachedViewById(i2)).setAdapter(meetNewTaskAActivity.new TaskAdapter());
        // z and z2 let each section header (type 0, type 1) appear once, just before the first
        // task of that type. Input order is kept, so types 0,1,0 give header, task, header, task,
        // task.
        boolean z = true;
        boolean z2 = true;
        for (FunTassk funTassk2 : arrayList) {
            // received tasks of type 1 are not listed
            if (funTassk2.getType() != 1 || !funTassk2.getReceived()) {
                if (z && funTassk2.getType() == 0) {
                    meetNewTaskAActivity.taskItems.add(new MeetNewTaskAActivity.TypedItem(0, meetNewTaskAActivity.getString(R.string.task_section_daily)));
                    z = false;
                }
                if (z2 && funTassk2.getType() == 1) {
                    meetNewTaskAActivity.taskItems.add(new MeetNewTaskAActivity.TypedItem(0, meetNewTaskAActivity.getString(R.string.task_section_one_time)));
                    z2 = false;
                }
                // Row view type 1 holds a task; type 0 holds a header title.
                meetNewTaskAActivity.taskItems.add(new MeetNewTaskAActivity.TypedItem(1, funTassk2));
            }
        }
    }
}
